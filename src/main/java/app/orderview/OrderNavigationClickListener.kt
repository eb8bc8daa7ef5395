/*
 * Routes a click on the order overview to a navigation action chosen by kind. It uses the order it
 * was built with, not the owner's current one. Kind 0 hands the order id to OrderActivity. Kind 1
 * opens the store page with a slide transition. Any other kind opens the store page only when the
 * context is an OrderActivity.
 */
package app.orderview

import android.app.Activity
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import navigation.WebPageDialog

class OrderNavigationClickListener(private val owner: OrderOverviewView, private val order: Order, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val activity = owner.context as OrderActivity
                activity.onOrderAction(order.orderId)
            }
            1 -> {
                val activity = owner.context as Activity
                WebPageDialog.openStore(
                    context = activity,
                    storeId = order.storeId,
                )
                // The same context is cast again so the slide transition can be applied after the
                // store is opened.
                val v2 = owner.context as Activity
                v2.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            else -> {
                // The as? cast gives null for any other context, and then the click does nothing.
                val activity = owner.context as? OrderActivity
                activity?.let { WebPageDialog.openStore(
                    context = it,
                    storeId = order.storeId,
                ) }

            }
        }
    }
}
