package app.orders

import extensions.dpToPx
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.DispatchingClickListener
import com.app.tgtg.model.remote.Order

/** The user's orders, one row each; a tap opens the order through [listener]'s screen. */
class OrderListAdapter(val listener: Any, val orders: List<Order>) : RecyclerView.Adapter<OrderListAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(parent.context)
        val padding = 16.dpToPx()
        textView.setPadding(padding, padding, padding, padding)
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = orders[position]
        holder.textView.text = order.storeNameAndBranch ?: order.orderId
        holder.textView.setOnClickListener(DispatchingClickListener(this, 5, order))
    }

    override fun getItemCount(): Int = orders.size
}
