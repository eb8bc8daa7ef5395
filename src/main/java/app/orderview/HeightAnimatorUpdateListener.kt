/*
 * On each frame of an Int ValueAnimator, writes the animated value as the payment status layout's
 * height in pixels, keeping its width at match parent.
 */
package app.orderview

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.LinearLayout

class HeightAnimatorUpdateListener(private val params: LinearLayout.LayoutParams, private val view: OrderStatusView, private val cmdResourceType: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (cmdResourceType) {
            else -> {
                params.height = animation.animatedValue as Int
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Assigning the params back makes the view lay out again at the new height.
                view.binding.paymentStatusLayout.layoutParams = params
            }
        }
    }
}
