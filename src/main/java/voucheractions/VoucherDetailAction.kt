/*
 * One class serves as both a click handler and a LiveData observer, chosen by kind. Clicks read
 * activity.voucherDetails at tap time, and observed values are written into the activity's views.
 */
package voucheractions

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.navigation.Destination
import app.navigation.DestinationBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import navigation.WebPageDialog

/**
 * The voucher detail screen's clicks (kinds 0-3: toolbar back, additional details, terms, use
 * voucher) and its view model's values (kinds 4-6: loading, message, voucher).
 */
class VoucherDetailAction(
    private val activity: VoucherDetailActivity,
    private val kind: Int,
) : (View) -> Unit, Observer<Any?> {

    override fun invoke(view: View) {
        // Read on each tap, so kinds 1 and 2 do nothing while no voucher is loaded.
        val voucher = activity.voucherDetails
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                // The description wins over the short description; with neither, no dialog opens.
                val text = voucher?.description ?: voucher?.shortDescription ?: return
                AlertDialog.Builder(activity)
                    .setTitle(voucher?.name)
                    .setMessage(text)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
            2 -> {
                val url = voucher?.termsUrl ?: return
                WebPageDialog.show(activity, url, activity.getString(R.string.voucher_details_terms))
            }
            else -> {
                // A voucher is used by buying food: Discover opens and this screen closes.
                val builder = DestinationBuilder(activity)
                builder.destination = Destination.DISCOVER
                builder.navigate()
                activity.finish()
            }
        }
    }

    /**
     * Any kind outside 4 and 5, including the click kinds, lands in the voucher branch.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // The button is disabled only while loading is exactly true; false or null enable it.
            4 -> activity.binding.btnUseVoucher.isEnabled = value != true
            // Null or non-string values show no toast.
            5 -> if (value is String) Toast.makeText(activity, value, Toast.LENGTH_LONG).show()
            else -> if (value is VoucherDetails) activity.bindVoucher(value)
        }
    }
}
