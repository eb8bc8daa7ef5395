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
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.checkout2.LoadingOverlay
import app.checkout2.PaymentErrorDialog
import app.checkout2.PaymentStatusHandler
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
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
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.response.PaymentResponse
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

    /** The checkout sheet's model, shared through the activity: it holds the reserved order and the item. */
    private val checkoutViewModel: EmbeddedCheckoutViewModel by activityViewModels()

    private val poller = Handler(Looper.getMainLooper())
    private val poll = Runnable { viewModel.refreshPayment() }

    /** Set when the wait screen is closed by its cancel confirmation (TaggedLambda tag 25). */
    private val waitClosed = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f is PaymentStatusHandler && viewModel.state.value == PaymentViewModel.State.UNPAID) {
                poller.removeCallbacks(poll)
                viewModel.cancel()
            }
        }
    }

    /** Returns from redirect payments arrive through the activity's onNewIntent. */
    val redirectComponent: Lazy<RedirectComponent> = lazy {
        val config = RedirectConfiguration.Builder(requireContext(), getString(R.string.adyen_client_key)).build()
        RedirectComponent.PROVIDER.get(this, requireActivity().application, config).also { component ->
            component.observe(this) { data -> onActionResult(data) }
        }
    }

    private var status: TextView? = null

    /** The host activity, told when the payment step ends without a purchase, if it listens. */
    interface Callback {
        fun onCheckoutFinished(item: Item, result: PaymentResponse?)
    }

    val callback: Callback
        get() = activity as? Callback ?: object : Callback {
            override fun onCheckoutFinished(item: Item, result: PaymentResponse?) = Unit
        }

    fun paymentViewModel(): PaymentViewModel = viewModel

    fun itemState(): EmbeddedCheckoutViewModel = checkoutViewModel

    fun dismissLoading() {
        loadingOverlay?.hide()
    }

    /** Shown over the sheet while a provider's availability is checked. */
    var loadingOverlay: LoadingOverlay? = null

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
        viewModel.init(args.getString("orderId") ?: checkoutViewModel.pendingOrderId, args.getString("paymentId"), method)
        requireActivity().supportFragmentManager.registerFragmentLifecycleCallbacks(waitClosed, false)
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
        when (state) {
            PaymentViewModel.State.UNPAID -> {
                showWaitScreen()
                poller.removeCallbacks(poll)
                poller.postDelayed(poll, POLL_INTERVAL_MS)
            }
            PaymentViewModel.State.PAID -> {
                closeWaitScreen()
                openPurchaseSuccess()
                dismissAllowingStateLoss()
            }
            PaymentViewModel.State.FAILED -> {
                closeWaitScreen()
                PaymentErrorDialog().apply {
                    arguments = Bundle().apply {
                        putInt("title", R.string.payment_methods_toast_unknown_error)
                        putInt("message", R.string.payment_error_retry_description)
                    }
                }.show(requireActivity().supportFragmentManager, "error_view")
                ConfirmDismissRunnable(this, 0).run()
            }
            PaymentViewModel.State.CANCELLED -> ConfirmDismissRunnable(this, 1).run()
            else -> Unit
        }
    }

    /** The full-screen wait while the provider confirms; its cancel aborts the order. */
    private fun showWaitScreen() {
        val fm = requireActivity().supportFragmentManager
        if (fm.findFragmentByTag(WAIT_TAG) != null) return
        PaymentStatusHandler().apply {
            arguments = Bundle().apply {
                putInt("logo", R.drawable.system_icon_credit_card_neutral_80)
                putInt("name", R.string.payment_provider_name_bank)
                putSerializable("providerType", viewModel.providerOf(viewModel.paymentMethod))
                putString("orderId", viewModel.orderId)
            }
        }.show(fm, WAIT_TAG)
    }

    private fun closeWaitScreen() {
        poller.removeCallbacks(poll)
        val wait = requireActivity().supportFragmentManager.findFragmentByTag(WAIT_TAG) as PaymentStatusHandler?
        // Closed by the payment result, not by the user: no cancellation follows.
        wait?.let {
            requireActivity().supportFragmentManager.unregisterFragmentLifecycleCallbacks(waitClosed)
            it.dismissAllowingStateLoss()
        }
    }

    /** A paid order goes on to the purchase success screen. */
    private fun openPurchaseSuccess() {
        val args = requireArguments()
        val intent = Intent(requireContext(), PostPurchaseActivity::class.java)
            .putExtra("orderId", viewModel.orderId)
            .putExtra("itemId", args.getString("itemId"))
            .putExtra("isDonation", args.getBoolean("isDonation", false))
            .putExtra("paymentMethod", viewModel.paymentMethod)
        checkoutViewModel.currentItem()?.let { intent.putExtra("item", it) }
        startActivity(intent)
    }

    override fun onDestroy() {
        poller.removeCallbacks(poll)
        activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(waitClosed)
        super.onDestroy()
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

    companion object {
        const val WAIT_TAG = "waitingThirdParty"
        const val POLL_INTERVAL_MS = 3_000L
    }
}
