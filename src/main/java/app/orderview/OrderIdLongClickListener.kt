/*
 * Long press on the order id passes the order's id to the hosting OrderActivity and returns true,
 * so the press counts as handled.
 */
package app.orderview

import android.view.View

import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

class OrderIdLongClickListener(val orderStatusView : OrderStatusView, val order: Order) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val handler = (orderStatusView.context as OrderActivity)
        handler.onOrderIdLongClick(order.orderId)
        return true
    }
}
