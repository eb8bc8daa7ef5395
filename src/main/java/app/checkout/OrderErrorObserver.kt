/*
 * Turns a failed order-creation state into an error dialog on the embedded checkout fragment. Each
 * observed value is cast to CreateOrderState and the loading overlay is hidden. The matching title
 * and message resources go into a Bundle, and a PaymentErrorDialog is shown with it under the tag
 * "error_view". After the dialog is shown, the other payment options are enabled again.
 */
package app.checkout

import android.os.Bundle
import androidx.lifecycle.Observer
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import app.checkout2.PaymentErrorDialog

class OrderErrorObserver(
    private val fragment: EmbeddedCheckoutFragment
) : Observer<Any> {

    override fun onChanged(value: Any) {
        // A value that is not a CreateOrderState throws ClassCastException.
        val state = value as CreateOrderState
        val f = fragment

        f.loadingOverlay?.hide()

        val args = Bundle()

        when (state) {
            CreateOrderState.INSUFFICIENT_STOCK -> {
                args.putInt("title", R.string.reservation_error_title_insufficient_stock)
                args.putInt("message", R.string.reservation_error_description_insufficient_stock)
            }

            CreateOrderState.SOLD_OUT -> {
                args.putInt("title", R.string.reservation_error_title_sold_out)
                args.putInt("message", R.string.reservation_error_description_sold_out)
            }

            CreateOrderState.OVER_USER_WINDOW_LIMIT -> {
                args.putInt("title", R.string.reservation_error_title_over_user_limit)
                args.putInt("message", R.string.reservation_error_description_over_user_limit)
            }

            CreateOrderState.SALE_CLOSED -> {
                args.putInt("title", R.string.reservation_error_title_sale_closed)
                args.putInt("message", R.string.reservation_error_description_sale_closed)
                // Only the sale-closed case supplies a button text; the other states leave that
                // key out of the Bundle.
                args.putInt("button_text", R.string.reservation_error_btn_sale_closed)
            }

            CreateOrderState.USER_BLOCKED -> {
                args.putInt("title", R.string.reservation_error_title_user_blocked)
                args.putInt("message", R.string.reservation_error_description_user_blocked)
            }

            else -> {
                args.putInt("title", R.string.reservation_error_title_unknown_state)
                args.putInt("message", R.string.reservation_error_description_unknown_state)
            }
        }

        PaymentErrorDialog().apply {
            arguments = args
            show(f.childFragmentManager, "error_view")
        }

        // This runs after the dialog for every state, including the fallback.
        f.setPaymentOtherEnabled(true)
    }
}
