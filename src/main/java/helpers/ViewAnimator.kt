/*
 * Builds a group of ObjectAnimators through a fluent chain and plays them together. Each move
 * method records an animator at once against the view set by the latest animate or andAnimate
 * call. Duration, repeat count and interpolator are only stored until start(), which applies them
 * to every recorded animator, so the last value set wins for all of them.
 */
package helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator

/**
 * Chained view animations: animate(view), add moves, andAnimate(other), then start(); the last value set wins.
 */
class ViewAnimator private constructor() {
    private val animators = mutableListOf<ObjectAnimator>()
    private var current: View? = null
    private var duration = 300L
    private var repeatCount = 0
    private var interpolator: Interpolator? = null
    private var onStop: (() -> Unit)? = null

    fun andAnimate(view: View): ViewAnimator = apply { current = view }

    /**
     * Rotation in degrees swings to -6, 4, -4, 2 and -1 and then back to 0, a damped shake.
     */
    fun wobble(): ViewAnimator = add("rotation", 0f, -6f, 4f, -4f, 2f, -1f, 0f)

    fun scaleX(vararg values: Float): ViewAnimator = add("scaleX", *values)

    fun scaleY(vararg values: Float): ViewAnimator = add("scaleY", *values)

    fun duration(millis: Long): ViewAnimator = apply { duration = millis }

    fun repeatCount(count: Int): ViewAnimator = apply { repeatCount = count }

    fun accelerate(): ViewAnimator = apply { interpolator = AccelerateInterpolator() }

    fun onStop(listener: () -> Unit): ViewAnimator = apply { onStop = listener }

    fun start(): AnimatorSet {
        animators.forEach {
            it.duration = duration
            it.repeatCount = repeatCount
            // Reverse mode makes each repeat play backwards; with the default repeatCount of 0 it
            // has no effect.
            it.repeatMode = ValueAnimator.REVERSE
            interpolator?.let { i -> it.interpolator = i }
        }
        return AnimatorSet().apply {
            playTogether(animators.toList())
            // The closure reads onStop when the whole set ends, after all animators finish, not
            // when start() is called.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onStop?.invoke()
                }
            })
            start()
        }
    }

    /**
     * This captures current now, so a later andAnimate does not retarget animators already added.
     */
    private fun add(property: String, vararg values: Float): ViewAnimator = apply {
        animators.add(ObjectAnimator.ofFloat(current, property, *values))
    }

    companion object {
        @JvmStatic
        fun animate(view: View): ViewAnimator = ViewAnimator().andAnimate(view)
    }
}
