/*
 * A full-screen dialog presents a payment method by the name and icon in its arguments. Depending
 * on the enableVouchers argument, it either offers a voucher with two buttons or shows only an OK
 * button. onCreate sets the style, onCreateView inflates and binds the layout, and onViewCreated
 * fills it and wires the buttons, so binding is only valid from onCreateView on.
 */
package app.checkout2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.app.tgtg.R
import com.app.tgtg.databinding.FakeDoorWithVoucherPopupBinding
import extensions.loadImage
import logging.Logger
import extensions.setSafeOnClickListener

class FakeDoorVoucherDialogFragment : DialogFragment() {
    private lateinit var binding: FakeDoorWithVoucherPopupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView =
                inflater.inflate(R.layout.fake_door_with_voucher_popup, container, false)
        binding = FakeDoorWithVoucherPopupBinding.bind(rootView)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window!!.setWindowAnimations(R.style.waiting_third_party_popup_animation)

        // requireArguments throws if the fragment has no arguments. A missing name or icon is
        // null, and a missing enableVouchers defaults to false, which selects the no-voucher
        // layout.
        val paymentName = requireArguments().getString("paymentMethodName")
        val paymentIcon = requireArguments().getString("paymentMethodIcon")
        val isEnableFakeVouchers = requireArguments().getBoolean("enableVouchers", false)
        Logger.log("NAme -> $paymentName")

        with(binding) {
            title.text = String.format(getString(R.string.ape_main_title), paymentName)
            // INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not
            // shift. The negative button is also disabled.
            if (!isEnableFakeVouchers) {
                voucherInfo.visibility = View.INVISIBLE
                negativeBtn.visibility = View.INVISIBLE
                negativeBtn.isEnabled = false
                negativeBtn.isClickable = false
                okBtn.text = getString(R.string.ape_ok_btn_no_voucher)
            }
            loadImage(paymentIcon, binding.paymentIcon)
            // Reports the confirmation with the voucher flag before dismissing.
            okBtn.setSafeOnClickListener {
                VoucherConfirmCallBackAnalytics.trackConfirm(isEnableFakeVouchers)
                dismiss()
            }
            negativeBtn.setSafeOnClickListener { dismiss() }
        }
    }
}
