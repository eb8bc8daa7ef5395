package vouchers

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.voucher.Voucher

/** Opens screens from the voucher list on behalf of its [activity]. */
class VoucherNavigator(val activity: Activity)

/** The voucher list screen part that owns a [VouchersAdapter]. */
open class VouchersFragment : Fragment() {
    val navigator: VoucherNavigator
        get() = VoucherNavigator(requireActivity())
}

/** Rows of the user's vouchers, one name per row. */
class VouchersAdapter(val fragment: VouchersFragment) : RecyclerView.Adapter<VouchersAdapter.Holder>() {
    var vouchers: List<Voucher> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = vouchers[position].name ?: vouchers[position].id
    }

    override fun getItemCount(): Int = vouchers.size
}
