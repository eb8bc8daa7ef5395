package app.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Runs onEnd when the animation ends, once. A ViewPropertyAnimator keeps its listener for the
 * view's next animations too, so onEnd starting another animation of the same view would
 * otherwise run again at its end, and again, without end.
 */
class AnimationListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    private var ended = false

    override fun onAnimationEnd(animation: Animator) {
        if (ended) return
        ended = true
        onEnd()
    }
}
