/*
 * Click callback whose action is fixed by which public constructor builds it: (order, view) gives
 * mode 0, which reveals the full order id, and (view, order) gives mode 1, which opens an info
 * popup about a reversed payment. The popup's title and message depend on whether the expected
 * bank days have passed since the order was cancelled or refunded.
 */
package app.orderview

import android.app.Activity
import android.view.View

import com.app.tgtg.R
import com.app.tgtg.model.remote.Order

import app.checkout2.ConfirmPopupBuilder
import helpers.BankDaysHelper

class OrderClickHandler private constructor(private val cmdResourceType: Int, private val view: OrderStatusView, private val order: Order) : (View) -> Unit {

    constructor(order: Order, view: OrderStatusView) : this(0, view, order)

    constructor(view: OrderStatusView, order: Order) : this(1, view, order)

    override fun invoke(p1: View) {
        when (cmdResourceType) {
            0 -> {
                // Show the full order id while only a short one is displayed
                if (order.orderId.length > 4 && view.binding.bigOrderId.text.toString().length <= 4) {
                    // An id of 8 characters over a 4-character text is replaced; the next tap sees
                    // a text of length 8 and leaves it alone.
                    view.binding.bigOrderId.text = order.orderId
                    view.binding.tvOrderID.text = view.context.getText(R.string.order_status_order_id)
                }
            }
            else -> {
                val completedAt = order.cancelledOrRefundedAtUtc
                val moreThan6BankingDays = BankDaysHelper.isPastExpectedBankDays(order.expectedBankDays, completedAt)
                val titleId: Int = if (!moreThan6BankingDays) R.string.order_status_reversal_info_popup_before_completed_title else R.string.order_status_reversal_info_popup_after_completed_title
                val messageId: Int = if (!moreThan6BankingDays) R.string.order_status_reversal_info_popup_before_completed_msg else R.string.order_status_reversal_info_popup_after_completed_msg
                // The view's context must be an Activity, or this cast throws.
                val infoPopup = ConfirmPopupBuilder(view.context as Activity)
                infoPopup.setTitleRes(titleId)
                infoPopup.setDescriptionRes(messageId)
                infoPopup.setPositiveTextRes(R.string.order_status_reversal_info_popup_close_btn)
                infoPopup.show()
            }
        }
    }
}
