package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.tgtg.R

/**
 * Shown while a payment provider (string resource id in argument "name") confirms a payment.
 * Cancelling hands the order id to [onCancel] and removes the fragment.
 */
class ThirdPartyWaitingFragment : Fragment() {
    var onCancel: ((String?) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(requireContext())
        text.setText(R.string.waiting_third_party_popup_title)
        return text
    }

    fun cancel(orderId: String?) {
        onCancel?.invoke(orderId)
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
