/*
 * A full-screen, non-cancelable dialog shown while a payment waits on a third-party provider. Its
 * arguments control the view: an optional logo, an optional provider name placed into the middle
 * description, and, when providerType is present, a button that retries the payment. binding is
 * set in onCreateView and read with !! in onViewCreated, so it depends on that order. The cancel
 * button asks for confirmation, and the negative action is a TaggedLambda with tag 25 and the
 * order id.
 */
package app.checkout2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.adyen.checkout.components.model.payments.response.Action
import com.app.tgtg.R
import app.dispatch.TaggedLambda
import com.app.tgtg.databinding.WaitForThirdPartyViewBinding
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import extensions.setOnClick

class PaymentStatusHandler : DialogFragment() {
    var binding: WaitForThirdPartyViewBinding? = null

    companion object {
        const val DEFAULT_STYLE_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val itemBinding =
            WaitForThirdPartyViewBinding.inflate(inflater, container, false)
        binding = itemBinding
        val root: ConstraintLayout = itemBinding.root
        return root
    }

    /**
     * The dialog exists by onStart, so its window can be stretched to full screen here. With no
     * dialog this step is skipped.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Each call replaces the click listener with one that captures the new provider, action and
     * payload. It does nothing while binding is null.
     */
    fun showPaymentActions(
        provider: PaymentProvider,
        action: Action?,
        payload: SatispayPayload?
    ) {
        binding?.btnCheckPaymentStatus?.visibility = View.VISIBLE
        binding?.btnCheckPaymentStatus?.isEnabled = true
        // If the host activity is not a CheckoutActivity, the tap does nothing.
        binding?.btnCheckPaymentStatus?.setOnClick {
            (activity as? CheckoutActivity)?.performPayment(provider, action, payload)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.waiting_third_party_popup_animation)
        isCancelable = false
        // The key is checked first, so the fallback drawable is used only when the stored value is
        // not an int.
        if (requireArguments().containsKey("logo")) {
            binding!!.paymentLogo.setImageResource(
                requireArguments().getInt(
                    "logo",
                    R.drawable.system_icon_credit_card_neutral_80
                )
            )
        } else {
            // INVISIBLE keeps the space of the hidden view, so the layout does not shift.
            binding!!.paymentLogo.visibility = View.INVISIBLE
        }
        if (requireArguments().containsKey("name")) {
            // "name" holds a string resource id. Its text fills the format placeholder of the
            // middle description string.
            val intArg = requireArguments().getInt("name")
            val providerName = requireContext().getString(intArg)
            val middleText = requireContext().getString(R.string.waiting_third_party_description_middle)
            val replaceText = middleText.format(providerName)
            binding!!.descriptionMiddle.text = replaceText
        } else {
            binding!!.descriptionMiddle.visibility = View.INVISIBLE
        }
        if (arguments?.containsKey("providerType") == true) {
            // When the key is present it must hold a PaymentProvider, or the cast throws. action
            // and payload may be null.
            val provider = arguments?.getSerializable("providerType") as PaymentProvider
            val action = arguments?.getParcelable<Action>("action")
            val payload = arguments?.getParcelable<SatispayPayload>("payload")
            showPaymentActions(provider, action, payload)
        }
        // orderId is null when the key is absent, and it is passed unchanged to the TaggedLambda.
        val orderId = requireArguments().getString("orderId")
        binding!!.btnCancel.setOnClick {
            activity?.showDialog(
                type = DialogType.ConfirmationDialog(
                    title = getString(R.string.reservation_detailspage_confirmcancellation_popup_popuptitle),
                    message = getString(R.string.reservation_detailspage_confirmcancellation_popup_popuptext),
                    okText = getString(R.string.reservation_detailspage_confirmcancellation_popup_confirmbtn),
                    cancelText = getString(R.string.reservation_checkoutedb1add_cancelbuttontext),
                    negativeAction = TaggedLambda(this, 25, orderId)
                ),
                adjustFont = true
            )
        }
    }
}
