/*
 * Copies each animation frame's value into the view's horizontal and vertical scale, so the view
 * grows or shrinks evenly. Every kind runs the same two assignments.
 */
package app.orderview

import android.animation.ValueAnimator
import android.view.View

@Suppress("unused")
class ScaleAnimatorUpdateListener(view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    private val view = view
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(kind) {
            0 -> {
                // The animator has to produce Float values, for example one built with
                // ValueAnimator.ofFloat; an Int value makes this cast throw.
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animation.animatedValue as Float
            }
            1 -> {
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animation.animatedValue as Float
            }
            else -> {
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animation.animatedValue as Float
            }
        }

    }
}
