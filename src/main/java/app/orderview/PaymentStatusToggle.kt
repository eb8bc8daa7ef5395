/*
 * Click callback for the order status view: mode 0 forwards the click to bigOrderId, and any other
 * mode expands or collapses the payment status section. Each toggle spins the expander button by
 * 180 degrees over 500 ms and animates the section's height over 1000 ms through
 * HeightAnimatorUpdateListener. Collapsing runs from the current measured height to 0 and hands
 * the end to EndActionHandler; expanding measures the content with no size limit, sums the heights
 * and grows from 0 to that sum.
 */
package app.orderview

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.PaymentState

import handlers.EndActionHandler
import helpers.AnimatorCallbackListener

class PaymentStatusToggle(private val view: OrderStatusView, private val cmdResourceType: Int) : (View) ->Unit {
    private fun onToggleClick() {
        view.binding.expanderBtn.animate().rotationBy(180f).setDuration(500).start()
        if (view.binding.paymentStatusLayout.visibility == View.VISIBLE) {
            val params = view.binding.paymentStatusLayout.layoutParams as LinearLayout.LayoutParams
            // Starts from the height measured at the last layout pass.
            val heightAnim = ValueAnimator.ofInt(view.binding.paymentStatusLayout.measuredHeight, 0)
            heightAnim.addUpdateListener(HeightAnimatorUpdateListener(params, view, 1))
            val closeListener = AnimatorCallbackListener()
            closeListener.onEnd = EndActionHandler(7, view)
            heightAnim.addListener(closeListener)
            heightAnim.duration = 1000
            heightAnim.start()
            view.binding.expanderBtn.contentDescription = view.context.getText(R.string.order_status_reversal_collapse_accessibility)
        } else {
            // Prepare the View for the animation
            val unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.binding.paymentStatusLayout.measure(unspecifiedSpec, unspecifiedSpec)
            view.binding.tvReceivedTitle.measure(unspecifiedSpec, unspecifiedSpec)
            view.binding.tvReceivedDate.measure(unspecifiedSpec, unspecifiedSpec)
            view.binding.tvProcessedTitle.measure(unspecifiedSpec, unspecifiedSpec)
            view.binding.tvCompletedTitle.measure(unspecifiedSpec, unspecifiedSpec)
            view.binding.tvCompletedDate.measure(unspecifiedSpec, unspecifiedSpec)
            view.binding.tvProcessedDate.measure(unspecifiedSpec, unspecifiedSpec)

            // The measured heights of the views shown inside the payment status layout
            var extraHeight = view.binding.paymentStatusLayout.measuredHeight + view.binding.tvReceivedTitle.measuredHeight + view.binding.tvReceivedDate.measuredHeight + view.binding.tvProcessedTitle.measuredHeight + view.binding.tvProcessedDate.measuredHeight
            // The completed rows are left out of the sum only for a reinstated voucher; a null
            // order adds them too. With heights of 40 for the layout and 20 for each text row, the
            // sum is 120, or 160 with the completed rows.
            if (view.order?.paymentState !== PaymentState.VOUCHER_REINSTATED) {
                extraHeight += view.binding.tvCompletedTitle.measuredHeight + view.binding.tvCompletedDate.measuredHeight
            }

            // Resetting the height with 0 and set the visibility
            view.binding.paymentStatusLayout.layoutParams.height = 0
            // Height is set to 0 before the section turns visible, so it does not show at full
            // size before the first frame.
            view.binding.paymentStatusLayout.visibility = View.VISIBLE
            val params = view.binding.paymentStatusLayout.layoutParams as LinearLayout.LayoutParams

            // Start the animation
            val heightAnim = ValueAnimator.ofInt(0, extraHeight)
            heightAnim.addUpdateListener(HeightAnimatorUpdateListener(params, view, 0))
            heightAnim.duration = 1000
            heightAnim.start()
            view.binding.expanderBtn.contentDescription = view.context.getText(R.string.order_status_reversal_expand_accessibility)
        }
    }

    override fun invoke(p1: View) {
        when (cmdResourceType) {
            // performClick runs whatever click listener bigOrderId has, as if it were tapped.
            0 -> view.binding.bigOrderId.performClick()
            else -> onToggleClick()
        }
    }
}
