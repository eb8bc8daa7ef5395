package app.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs onEnd when the animation ends. */
class AnimationListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
