package helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.util.Consumer

/** Hands the finished animator to onWorkDone, if set, when the animation ends. */
class AnimatorCompleteObserver : AnimatorListenerAdapter() {
    var onWorkDone: Consumer<Animator>? = null

    override fun onAnimationEnd(animation: Animator) {
        onWorkDone?.accept(animation)
    }
}
