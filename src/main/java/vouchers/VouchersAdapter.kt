/*
 * Lists the payment screen's vouchers. The fragment observes the activity-scoped
 * PaymentDetailViewModel, hands each new list to VouchersAdapter and shows the empty label for an
 * empty list. Each bound row gets a click listener from ActionHandler with the adapter, kind 1 and
 * a VoucherDetailsResult holding only that voucher.
 */
package vouchers

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.obnedor.callbacks.ActionHandler
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.voucher.Voucher
import pricing.PriceFormatter
import voucherdetails.VoucherDetailsResult

/**
 * Holds only the activity it was built with.
 */
class VoucherNavigator(val activity: Activity)

/** The voucher list of the payment details screen; it shows the vouchers its view model loaded. */
open class VouchersFragment : Fragment() {
    /**
     * A new navigator on every read; requireActivity throws while the fragment is detached.
     */
    val navigator: VoucherNavigator
        get() = VoucherNavigator(requireActivity())

    /**
     * Shared with the host activity, so the list shows what the activity's screen loaded.
     */
    private val viewModel: PaymentDetailViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vouchers_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = VouchersAdapter(this)
        val list = view.findViewById<RecyclerView>(R.id.rvVouchers)
        val empty = view.findViewById<TextView>(R.id.tvNoVouchers)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Bound to the view lifecycle, so a recreated view registers again and no update reaches a
        // destroyed view.
        viewModel.vouchers.observe(viewLifecycleOwner) { vouchers ->
            adapter.vouchers = vouchers
            empty.visibility = if (vouchers.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}

/** A tapped row opens its voucher's details (ActionHandler kind 1). */
class VouchersAdapter(val fragment: VouchersFragment) : RecyclerView.Adapter<VouchersAdapter.Holder>() {
    var vouchers: List<Voucher> = emptyList()
        set(value) {
            field = value
            // Every assignment rebinds all rows, even for an equal list.
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvVoucherName)
        val value: TextView = view.findViewById(R.id.tvVoucherValue)
        val state: TextView = view.findViewById(R.id.tvVoucherState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.voucher_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val voucher = vouchers[position]
        // The id shows when the voucher has no name.
        holder.name.text = voucher.name ?: voucher.id
        // A missing value shows as empty text.
        holder.value.text = voucher.value?.let { PriceFormatter.format(it, 1) }.orEmpty()
        holder.state.text = voucher.state.name
        // A new listener on each bind, so a recycled row opens its current voucher.
        holder.itemView.setOnClickListener(ActionHandler(this, 1, VoucherDetailsResult(listOf(voucher)))::onClick)
    }

    override fun getItemCount(): Int = vouchers.size
}
