package listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Animator listener that runs onAnimationEndListener, if set, when the animation ends. */
class AnimationListener : AnimatorListenerAdapter() {
    var onAnimationEndListener: (() -> Unit)? = null

    override fun onAnimationEnd(animation: Animator) {
        onAnimationEndListener?.invoke()
    }
}
