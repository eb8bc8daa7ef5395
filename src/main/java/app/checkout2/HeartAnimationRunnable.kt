/*
 * Runs a short pop on a heart view. It scales from 1 to 1.3 over 250 ms, then back to 1 over 100
 * ms, played in sequence by one AnimatorSet for 350 ms in total. The set carries an
 * AnimatorCompleteObserver whose onWorkDone is a HeartBackgroundConsumer for the same view and
 * active flag.
 */
package app.checkout2

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import helpers.AnimatorCompleteObserver

public class HeartAnimationRunnable : Runnable {
    private val active: Boolean
    private val view: View
    private val scale: Float

    constructor(view: ImageView, active: Boolean) {
        this.scale = 1.3f
        this.view = view
        this.active = active
    }

    override fun run() {
        val scaleup = ValueAnimator.ofFloat(1f, scale)
        // The overshoot lets the scale pass briefly beyond 1.3 before settling.
        scaleup.setInterpolator(OvershootInterpolator())
        scaleup.setDuration(250)
        scaleup.addUpdateListener {
            val value = it.animatedValue as Float
            view.scaleX = value
            view.scaleY = value
        }
        val scaledown = ValueAnimator.ofFloat(scale, 1f)
        scaledown.setInterpolator(AccelerateInterpolator())
        scaledown.setDuration(100)
        scaledown.addUpdateListener {
            val value = it.animatedValue as Float
            view.scaleX = value
            view.scaleY = value
        }
        val set = AnimatorSet()
        set.play(scaleup).before(scaledown)
        val observer = AnimatorCompleteObserver()
        observer.onWorkDone = HeartBackgroundConsumer(view, active)
        set.addListener(observer)
        set.start()
    }
}
