package app.util

import android.animation.Animator

/** An animator listener that runs [onEnd] when the animation ends. */
class SimpleAnimatorListener : Animator.AnimatorListener {
    var onEnd: Runnable? = null

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.run()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
