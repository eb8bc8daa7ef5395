package app.payment

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods

/** One row of the payment option list: a group header or a method. */
class PaymentMethodWrapper(val paymentMethods: PaymentMethods?, val itemType: Int) {
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_SAVED = 1
        const val TYPE_METHOD = 2
    }
}

/**
 * The payment options: tapping a method calls [onSelect]; the delete icon of a saved method calls
 * [onDelete]. Both get the method and its position.
 */
class PaymentMethodAdapter(
    private val activity: Activity,
    methods: List<PaymentMethodWrapper>,
    private val onSelect: (PaymentMethods, Int) -> Unit,
    private val onDelete: (PaymentMethods, Int) -> Unit,
) : RecyclerView.Adapter<PaymentMethodAdapter.Holder>() {

    val items: MutableList<PaymentMethodWrapper> = methods.toMutableList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivPaymentIcon)
        val name: TextView = view.findViewById(R.id.tvPaymentName)
        val delete: ImageView = view.findViewById(R.id.ivDeletePaymentMethod)
    }

    override fun getItemViewType(position: Int): Int = items[position].itemType

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity).inflate(R.layout.payment_method_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = items[position]
        val method = row.paymentMethods
        if (row.itemType == PaymentMethodWrapper.TYPE_HEADER || method == null) {
            val saved = items.getOrNull(position + 1)?.itemType == PaymentMethodWrapper.TYPE_SAVED
            holder.name.setText(if (saved) R.string.payment_methods_saved_header else R.string.payment_methods_other_header)
            holder.icon.visibility = View.GONE
            holder.delete.visibility = View.GONE
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.name.text = method.displayValue ?: method.paymentType?.let { activity.getString(it.nameResId) }.orEmpty()
        holder.icon.visibility = View.VISIBLE
        method.paymentType?.let { holder.icon.setImageResource(it.iconResId) }
        holder.delete.visibility = if (row.itemType == PaymentMethodWrapper.TYPE_SAVED) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { onSelect(method, holder.bindingAdapterPosition) }
        holder.delete.setOnClickListener { onDelete(method, holder.bindingAdapterPosition) }
    }
}
