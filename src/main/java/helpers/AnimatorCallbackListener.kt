package helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Animator listener that runs onEnd, if set, when the animation ends. */
class AnimatorCallbackListener : AnimatorListenerAdapter() {
    var onEnd: (() -> Unit)? = null

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }
}
