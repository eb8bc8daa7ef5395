package app.checkout

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.privacy.BaseDialogFragment
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectConfiguration
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.braintreepayments.api.VenmoAccountNonce
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import com.adyen.checkout.googlepay.GooglePayComponent

/**
 * The payment step of a reserved order, shown under the tag "EmbeddedPaymentFragment". It pays
 * the order with the selected method, hands provider actions (redirects, app switches) over and
 * reports the result.
 */
class CheckoutFragment : BaseDialogFragment() {

    private val viewModel: PaymentViewModel by viewModels()

    /** Returns from redirect payments arrive through the activity's onNewIntent. */
    val redirectComponent: Lazy<RedirectComponent> = lazy {
        val config = RedirectConfiguration.Builder(requireContext(), getString(R.string.adyen_client_key)).build()
        RedirectComponent.PROVIDER.get(this, requireActivity().application, config).also { component ->
            component.observe(this) { data -> onActionResult(data) }
        }
    }

    private var status: TextView? = null

    /** The Google Pay component that started the Google Pay sheet, if any. */
    var component: GooglePayComponent? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.checkout_payment, container, false)
        status = view.findViewById(R.id.tvPaymentStatus)
        view.findViewById<Button>(R.id.btnCancelPayment).setOnClickListener {
            viewModel.cancel()
            dismissAllowingStateLoss()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val method = args.getParcelable<PaymentMethods>("selectedPaymentMethod")
        viewModel.init(args.getString("orderId"), args.getString("paymentId"), method)
        viewModel.state.observe(viewLifecycleOwner) { render(it) }

        if (savedInstanceState == null) {
            if (args.getBoolean("resume", false)) {
                // Back from the provider: ask whether the payment went through.
                viewModel.refreshPayment()
            } else {
                viewModel.pay(viewModel.providerOf(method), null, args.getString("returnUrl"))
            }
        }
    }

    private fun render(state: PaymentViewModel.State) {
        val text = when (state) {
            PaymentViewModel.State.IDLE, PaymentViewModel.State.PROCESSING -> R.string.payment_status_processing
            PaymentViewModel.State.ACTION_REQUIRED, PaymentViewModel.State.UNPAID -> R.string.payment_status_waiting
            PaymentViewModel.State.PAID -> R.string.payment_status_paid
            PaymentViewModel.State.CANCELLED -> R.string.payment_error_user_aborted
            PaymentViewModel.State.FAILED -> R.string.payment_methods_toast_unknown_error
        }
        status?.setText(text)
        if (state == PaymentViewModel.State.ACTION_REQUIRED) {
            viewModel.payment.value?.satispayPayload?.let { openProvider(it) }
        }
    }

    /** A Venmo approval carries the nonce to pay with; a failure leaves the payment. */
    fun onVenmoResult(nonce: VenmoAccountNonce? = null, error: Exception? = null) {
        if (nonce != null) {
            viewModel.pay(PaymentProvider.BRAINTREE, nonce.string, requireArguments().getString("returnUrl"))
        } else {
            viewModel.cancel()
            error?.let { app.rating.ImageLoader.logError("Venmo", it) }
        }
    }

    /** The backend asked for an action of [provider]: a redirect, or a switch to the Satispay app. */
    fun handlePaymentAction(provider: PaymentProvider, action: Action?, satispayPayload: SatispayPayload?) {
        when {
            satispayPayload != null -> openProvider(satispayPayload)
            action != null && redirectComponent.value.canHandleAction(action) ->
                redirectComponent.value.handleAction(requireActivity(), action)
            else -> viewModel.refreshPayment()
        }
    }

    /** The Google Pay sheet's result: the token is sent as the payment payload. */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        val googlePay = component
        if (resultCode == Activity.RESULT_OK && data != null && googlePay != null) {
            googlePay.handleActivityResult(resultCode, data)
            googlePay.state?.takeIf { it.isValid }?.data?.let { state ->
                val payload = PaymentComponentData.SERIALIZER.serialize(state).toString()
                viewModel.pay(PaymentProvider.ADYEN, payload, requireArguments().getString("returnUrl"))
            }
        } else {
            viewModel.cancel()
            dismissAllowingStateLoss()
        }
    }

    private fun onActionResult(data: ActionComponentData) {
        val details = data.details ?: return
        val map = details.keys().asSequence().associateWith { details.optString(it) }
        viewModel.submitDetails(map, data.paymentData)
    }

    private fun openProvider(payload: SatispayPayload) {
        val url = payload.redirectUrl ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
