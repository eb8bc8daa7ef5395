package common

import android.animation.Animator
import android.view.animation.Animation
import app.util.ValueConsumer

/**
 * Animator listener that runs onAnimationEnd, if set, when the animation ends. It also listens to
 * view animations, running the start and end callbacks given to the second constructor. An
 * endAction gets the ended Animator itself.
 */
class AnimationListener() : Animator.AnimatorListener, Animation.AnimationListener {
    var onAnimationEnd: (() -> Unit)? = null
    var endAction: ValueConsumer? = null
    private var onViewAnimationStart: ((Animation) -> Unit)? = null
    private var onViewAnimationEnd: ((Animation) -> Unit)? = null

    constructor(onStart: (Animation) -> Unit, onEnd: (Animation) -> Unit) : this() {
        onViewAnimationStart = onStart
        onViewAnimationEnd = onEnd
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd?.invoke()
        endAction?.accept(animation)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animation) {
        onViewAnimationStart?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        onViewAnimationEnd?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
