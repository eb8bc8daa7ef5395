/*
 * Runs the payment of an order that is already reserved. It reads the chosen method and order from
 * its arguments, hands them to PaymentViewModel, and renders that view model's state as a status
 * text and a spinner. Adyen components, Google Pay and a Venmo client turn the user's input into
 * an AuthorizationPayload for authorizeWithPaymentMethod. While the provider has not confirmed, a
 * PaymentStatusHandler wait screen sits under WAIT_TAG, and a fragment lifecycle callback cancels
 * the payment if that screen goes away while still UNPAID. A paid order ends in handleOrderId;
 * failures end in handleError.
 */
package app.checkout

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.checkout2.FakeDoorVoucherDialogFragment
import app.checkout2.LoadingOverlay
import app.checkout2.PaymentErrorDialog
import app.checkout2.PaymentStatusHandler
import app.checkout2.ConfirmPopupBuilder
import app.config.CheckoutConfig
import app.googlepay.ComponentFactory
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import app.privacy.BaseDialogFragment
import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import com.adyen.checkout.adyen3ds2.Adyen3DS2Configuration
import com.adyen.checkout.await.AwaitComponent
import com.adyen.checkout.await.AwaitConfiguration
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.PaymentComponentState
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.qrcode.QRCodeComponent
import com.adyen.checkout.qrcode.QRCodeConfiguration
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectConfiguration
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.databinding.CheckoutPaymentBinding
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoClient
import com.braintreepayments.api.VenmoListener
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import com.adyen.checkout.googlepay.GooglePayComponent
import pricing.PriceFormatter

/**
 * The payment step of a reserved order (tag "EmbeddedPaymentFragment"); PaymentObserver handles its events.
 */
class CheckoutFragment : BaseDialogFragment() {

    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes but not
     * the fragment; checkoutViewModel below is the one shared with the activity.
     */
    val paymentViewModel: PaymentViewModel by viewModels()

    /** Shared through the activity: holds the reserved order and the item. */
    val checkoutViewModel: EmbeddedCheckoutViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView. Most uses go through ?. and do nothing
     * without a view, but showStoredCard uses !! and so must run while the view exists.
     */
    var binding: CheckoutPaymentBinding? = null

    /**
     * Filled from the "selectedPaymentMethod" argument in onViewCreated. With it null,
     * payWithState and authorizeSatispay stop with the default error, and onVenmoResult cancels.
     */
    var paymentMethods: PaymentMethods? = null

    /** When the order was reserved. */
    var paymentTime = 0L

    /**
     * The total from checkoutViewModel.priceFor for the current quantity, taken once in
     * onViewCreated; nothing in this class reassigns it.
     */
    var price: Price? = null

    /**
     * Lazy, so requireActivity runs on first use, once the fragment is attached; calling it before
     * attachment would throw.
     */
    val componentFactory: ComponentFactory by lazy { ComponentFactory(requireActivity(), this) }

    /**
     * Stays null unless onCreate found both a "brainTreeToken" argument and a host activity that
     * implements VenmoListener.
     */
    var braintreeClient: VenmoClient? = null

    /**
     * The wait screen now shown. startPayment sets it and closeWaitScreen clears it, and render
     * checks it so an UNPAID state opens the wait screen only once.
     */
    var paymentStatusHandler: PaymentStatusHandler? = null

    var voucherDialog: FakeDoorVoucherDialogFragment? = null

    /** Set once the provider took over: a failed app redirect ends the step. */
    var redirecting = false

    /**
     * statusObserver is the instance attached to the 3DS2 component in prepareThreeDS2.
     */
    val statusObserver: Observer<ActionComponentData> = PaymentObserver(this, 17)
    val errorObserver: Observer<ComponentError> = PaymentObserver(this, 16)

    /** Set when the wait screen is closed by its cancel confirmation. */
    private val waitClosed = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Fires for every fragment destroyed in the activity's manager, so the type check picks
        // out the wait screen. The UNPAID check means a wait screen closed after the payment was
        // settled causes no cancel.
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f is PaymentStatusHandler && paymentViewModel.state.value == PaymentViewModel.State.UNPAID) {
                paymentViewModel.cancel()
            }
        }
    }

    /** Returns from redirect payments arrive through the activity's onNewIntent. */
    val redirectComponent: Lazy<RedirectComponent> = lazy {
        // Built on the first read of value, which needs the fragment attached; client key and
        // environment come from CheckoutConfig. handlePaymentAction is where it is read.
        val config = RedirectConfiguration.Builder(requireContext(), CheckoutConfig.clientKey())
            .setEnvironment(CheckoutConfig.environment()).build()
        RedirectComponent.PROVIDER.get(this, requireActivity().application, config)
    }

    val qrCodeComponent: Lazy<QRCodeComponent> = lazy {
        val config = QRCodeConfiguration.Builder(requireContext(), CheckoutConfig.clientKey())
            .setEnvironment(CheckoutConfig.environment()).build()
        QRCodeComponent.PROVIDER.get(this, requireActivity().application, config)
    }

    val awaitComponent: Lazy<AwaitComponent> = lazy {
        val config = AwaitConfiguration.Builder(requireContext(), CheckoutConfig.clientKey())
            .setEnvironment(CheckoutConfig.environment()).build()
        AwaitComponent.PROVIDER.get(this, requireActivity().application, config)
    }

    /**
     * Created by the first value read, in prepareThreeDS2.
     */
    val threeDS2Component: Lazy<Adyen3DS2Component> = lazy {
        val config = Adyen3DS2Configuration.Builder(requireContext(), CheckoutConfig.clientKey())
            .setEnvironment(CheckoutConfig.environment()).build()
        Adyen3DS2Component.PROVIDER.get(this, requireActivity().application, config)
    }

    interface Callback {
        fun onCheckoutFinished(item: Item, result: PaymentResponse?)
        /**
         * Has a default body, so a host only has to implement onCheckoutFinished.
         */
        fun onItemPurchased(item: Item, tag: String) = Unit
    }

    /**
     * A host that does not implement Callback gets a new no-op object on each read, so its calls
     * are dropped and nothing fails.
     */
    val callback: Callback
        get() = activity as? Callback ?: object : Callback {
            override fun onCheckoutFinished(item: Item, result: PaymentResponse?) = Unit
        }

    fun paymentViewModel(): PaymentViewModel = paymentViewModel

    fun itemState(): EmbeddedCheckoutViewModel = checkoutViewModel

    fun dismissLoading() {
        loadingOverlay?.hide()
    }

    /**
     * Not assigned in this class. Each use here goes through ?., so hiding it before it is set
     * does nothing.
     */
    var loadingOverlay: LoadingOverlay? = null

    /**
     * Read by handleActivityResult; while it is null, every activity result cancels the payment.
     */
    var component: GooglePayComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = arguments?.getString("brainTreeToken")
        val listener = activity as? VenmoListener
        // With either the token or the listener missing, no Venmo client is built.
        if (token != null && listener != null) {
            braintreeClient = VenmoClient(this, BraintreeClient(requireContext(), token)).apply { setListener(listener) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CheckoutPaymentBinding.inflate(inflater, container, false)
        this.binding = binding
        // Only tells the view model; the new state then reaches render through the state observer.
        binding.btnCancelPayment.setOnClickListener { paymentViewModel.cancel() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        paymentMethods = args.getParcelable("selectedPaymentMethod")
        // A missing "orderCreatedAt" falls back to the time the view is created.
        paymentTime = args.getLong("orderCreatedAt", System.currentTimeMillis())
        price = checkoutViewModel.priceFor(checkoutViewModel.quantity)?.total
        // The argument wins; the shared view model's pending order id is the fallback.
        val orderId = args.getString("orderId") ?: checkoutViewModel.pendingOrderId
        // A resumed payment knows its order only from the arguments.
        if (checkoutViewModel.orderId == null) checkoutViewModel.savedState["orderId"] = orderId
        // Runs before the observers below are attached, so their first values belong to this order
        // and payment.
        paymentViewModel.init(orderId, args.getString("paymentId"))
        args.getString("returnUrl")?.let { paymentViewModel.savedState["returnUrl"] = it }
        // Tied to viewLifecycleOwner, so these stop with the view and are attached again when it
        // is recreated.
        paymentViewModel.events.observe(viewLifecycleOwner, PaymentObserver(this, 15))
        paymentViewModel.paidOrderId.observe(viewLifecycleOwner, PaymentObserver(this, 3))
        paymentViewModel.state.observe(viewLifecycleOwner) { render(it) }
        // The false flag means only fragments held directly by the activity's manager are watched,
        // which is where startPayment shows the wait screen.
        requireActivity().supportFragmentManager.registerFragmentLifecycleCallbacks(waitClosed, false)

        // Only on first creation. After recreation the view model still holds its state, so the
        // payment is neither refreshed nor restarted a second time.
        if (savedInstanceState == null) {
            val method = paymentMethods
            // The order matters: "resume" wins over a stored method, and with neither present only
            // the error toast shows.
            when {
                // Back from the provider: ask whether the payment went through.
                args.getBoolean("resume", false) -> paymentViewModel.refreshPayment()
                method != null -> paymentViewModel.selectPaymentMethod(method)
                else -> showDefaultError()
            }
        }
    }

    /**
     * Example: the first UNPAID finds no wait screen and calls startPayment, which sets
     * paymentStatusHandler. A second UNPAID then opens nothing new. FAILED reuses the generic
     * unknown-error text.
     */
    private fun render(state: PaymentViewModel.State) {
        val text = when (state) {
            // Nothing is sent before Pay: no status yet.
            PaymentViewModel.State.IDLE -> null
            PaymentViewModel.State.PROCESSING -> R.string.payment_status_processing
            PaymentViewModel.State.UNPAID -> R.string.payment_status_waiting
            PaymentViewModel.State.PAID -> R.string.payment_status_paid
            PaymentViewModel.State.FAILED -> R.string.payment_methods_toast_unknown_error
        }
        // A null resource, as for IDLE, clears the status text.
        binding?.tvPaymentStatus?.text = text?.let { getString(it) }
        toggleProgress(state == PaymentViewModel.State.PROCESSING)
        // The provider has not confirmed yet: the wait screen shows while the payment is polled.
        if (state == PaymentViewModel.State.UNPAID && paymentStatusHandler == null) {
            paymentMethods?.let { startPayment(this, it) }
        }
    }

    fun toggleProgress(show: Boolean) {
        // INVISIBLE rather than GONE keeps the spinner's space, so the layout does not shift when
        // it toggles.
        binding?.root?.findViewById<View>(R.id.paymentLoading)?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /** E.g. "Pay €3.99 by card". */
    fun setPaymentTitle(titleRes: Int, price: String) {
        // titleRes must take one format argument, which the price string fills.
        binding?.tvPaymentTitle?.apply {
            text = getString(titleRes, price)
            visibility = View.VISIBLE
        }
    }

    fun showPaymentContainer() {
        binding?.apply {
            paymentContainer.visibility = View.VISIBLE
            btnPay.visibility = View.VISIBLE
        }
    }

    /**
     * Nothing here enables Pay again, while render hides the spinner as soon as the state is no
     * longer PROCESSING.
     */
    fun resetPaymentUi() {
        binding?.btnPay?.isEnabled = false
        toggleProgress(true)
    }

    fun payWithState(state: PaymentComponentState<*>) {
        // Each missing piece returns after a toast, and nothing is sent.
        val orderId = checkoutViewModel.orderId ?: return showDefaultError()
        val methods = paymentMethods ?: return showDefaultError()
        val data = state.data ?: return showDefaultError()
        // The Adyen component data is serialized to a JSON string; partnerApiVersion names the
        // kind of payload, and storePaymentMethod comes from the view model.
        paymentViewModel.authorizeWithPaymentMethod(
            AuthorizationPayload(
                additionalAuthorizationPayload = PaymentComponentData.SERIALIZER.serialize(data).toString(),
                partnerApiVersion = "adyenAuthorizationPayload",
                storePaymentMethod = paymentViewModel.storePaymentMethod,
            ),
            methods,
            orderId,
            paymentTime,
            checkoutViewModel.item?.itemTypeForTrackingValue(),
        )
    }

    /** The saved card's security code (and postal code) are asked in the Adyen card form. */
    fun showStoredCard(storedPaymentMethod: StoredPaymentMethod, showZipcode: Boolean) {
        // The postal code is asked for only when showZipcode is true.
        val configuration = CardConfiguration.Builder(requireActivity(), CheckoutConfig.clientKey())
            .setEnvironment(CheckoutConfig.environment())
            .setAddressConfiguration(
                if (showZipcode) com.adyen.checkout.card.AddressConfiguration.PostalCode
                else com.adyen.checkout.card.AddressConfiguration.None
            )
            .build()
        val cardComponent = CardComponent.PROVIDER.get(this, storedPaymentMethod, configuration)
        val cardView = CardView(requireActivity()).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        // Clearing first keeps repeated calls from stacking card forms.
        binding!!.paymentContainer.removeAllViews()
        binding!!.paymentContainer.addView(cardView)
        cardView.attach(cardComponent, viewLifecycleOwner)
        showPaymentContainer()
        cardComponent.observe(viewLifecycleOwner, CardStateObserver(this, cardComponent, false, 0))
        cardComponent.observeErrors(viewLifecycleOwner, PaymentObserver(this, 2))
    }

    /**
     * The first value read creates the component. The observers follow the view's lifecycle, so
     * this must run after the view exists.
     */
    fun prepareThreeDS2() {
        threeDS2Component.value.apply {
            observe(viewLifecycleOwner, statusObserver)
            observeErrors(viewLifecycleOwner, PaymentObserver(this@CheckoutFragment, 18))
        }
    }

    /** The return URL is kept in the saved state. */
    fun authorizeSatispay(payload: AuthorizationPayload) {
        val orderId = checkoutViewModel.orderId ?: return showDefaultError()
        // The elvis return sits inside the argument list and is evaluated before the call, so a
        // null method stops with the error and sends nothing.
        paymentViewModel.authorizeWithPaymentMethod(payload, paymentMethods ?: return showDefaultError(), orderId, paymentTime,
            checkoutViewModel.item?.itemTypeForTrackingValue())
    }

    fun handleSatispayResult(payload: SatispayPayload) {
        // A payload without redirectUrl opens nothing. The wait screen, if shown, is updated
        // either way.
        openProvider(payload)
        paymentStatusHandler?.showPaymentActions(paymentViewModel.providerOf(paymentMethods), null, payload)
    }

    /** Opens the purchase success screen and ends this step. */
    fun handleOrderId(orderId: String) {
        // Closing first unregisters the watcher, so the wait screen's end is not taken for a user
        // cancel.
        closeWaitScreen()
        val args = requireArguments()
        val intent = Intent(requireContext(), PostPurchaseActivity::class.java)
            .putExtra("RECEIPT_ID", orderId)
            .putExtra("QUANTITY", checkoutViewModel.quantity)
            .putExtra("IS_CHARITY", checkoutViewModel.isCharity())
            .putExtra("IS_MANUFACTURER", checkoutViewModel.isDelivery())
            .putExtra("itemId", args.getString("itemId"))
            .putExtra("isDonation", args.getBoolean("isDonation", false))
            .putExtra("paymentMethod", paymentMethods)
        // Item, sharing URL and sharing text are added only when there is a current item.
        checkoutViewModel.currentItem()?.let {
            intent.putExtra("item", it)
                .putExtra("SHARING_URL", it.sharingUrl)
                .putExtra("SHARING_TEXT", getString(R.string.purchase_success_hashtag))
        }
        startActivity(intent)
        // Allows the dismissal even after the activity has saved its state.
        dismissAllowingStateLoss()
    }

    fun clearErrors() {
        binding?.tvPaymentStatus?.text = null
    }

    /**
     * Only the overlay and a toast; the view model's state is left as it is.
     */
    fun showDefaultError() {
        loadingOverlay?.hide()
        Toast.makeText(requireContext(), R.string.payment_methods_toast_unknown_error, Toast.LENGTH_SHORT).show()
    }

    /** Shown over the screen below this step. */
    fun showCancelPopup(titleRes: Int, descriptionRes: Int?) {
        // The positive button always reads as the order-cancelled confirmation.
        ConfirmPopupBuilder(requireActivity()).apply {
            setTitleRes(titleRes)
            descriptionRes?.let { setDescriptionRes(it) }
            setPositiveTextRes(R.string.order_has_been_canceled_popup_btn)
            setAnchorView(requireActivity().window.decorView)
        }.show()
    }

    private fun closeWaitScreen() {
        // The tag lookup finds a wait screen that this instance did not open, for example one
        // shown before recreation, when the field starts null.
        val wait = paymentStatusHandler ?: requireActivity().supportFragmentManager.findFragmentByTag(WAIT_TAG) as PaymentStatusHandler?
        // Closed by the payment result, not by the user: no cancellation follows.
        wait?.let {
            // Unregistering before dismissing keeps an UNPAID state from cancelling the payment.
            // The watcher is registered only in onViewCreated.
            requireActivity().supportFragmentManager.unregisterFragmentLifecycleCallbacks(waitClosed)
            it.dismissAllowingStateLoss()
        }
        paymentStatusHandler = null
    }

    override fun onDestroyView() {
        // Views are not held past the view; later calls through ?. then do nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // activity can be null here, so the calls are guarded; this keeps the watcher from
        // outliving the fragment.
        activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(waitClosed)
        super.onDestroy()
    }

    /** A failure leaves the payment. */
    fun onVenmoResult(nonce: VenmoAccountNonce? = null, error: Exception? = null) {
        val orderId = checkoutViewModel.orderId
        val methods = paymentMethods
        // All three are needed: a nonce with no order id or method still cancels. An error, when
        // given, is logged after the cancel.
        if (nonce != null && orderId != null && methods != null) {
            paymentViewModel.authorizeWithPaymentMethod(
                AuthorizationPayload(additionalAuthorizationPayload = nonce.string, partnerApiVersion = "braintreeAuthorizationPayload"),
                methods, orderId, paymentTime, checkoutViewModel.item?.itemTypeForTrackingValue(),
            )
        } else {
            paymentViewModel.cancel()
            error?.let { app.rating.ImageLoader.logError("Venmo", it) }
        }
    }

    /** A redirect, or a switch to the Satispay app. */
    fun handlePaymentAction(provider: PaymentProvider, action: Action?, satispayPayload: SatispayPayload?) {
        // A Satispay payload is checked first, then a redirect the component can handle. Any other
        // case polls the payment status again.
        when {
            satispayPayload != null -> openProvider(satispayPayload)
            action != null && redirectComponent.value.canHandleAction(action) ->
                redirectComponent.value.handleAction(requireActivity(), action)
            else -> paymentViewModel.refreshPayment()
        }
    }

    fun handleActivityResult(resultCode: Int, data: Intent?) {
        val googlePay = component
        // Only RESULT_OK with data and a component goes on. A state that is still invalid after
        // handling sends nothing and cancels nothing.
        if (resultCode == Activity.RESULT_OK && data != null && googlePay != null) {
            googlePay.handleActivityResult(resultCode, data)
            googlePay.state?.takeIf { it.isValid }?.let { payWithState(it) }
        } else {
            paymentViewModel.cancel()
        }
    }

    private fun openProvider(payload: SatispayPayload) {
        // A missing URL returns without an error.
        val url = payload.redirectUrl ?: return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No app can open the URL, so the step ends through handleError.
            handleError(this, e)
        }
    }

    companion object {
        /**
         * startPayment and closeWaitScreen both use this tag to find the same wait screen.
         */
        const val WAIT_TAG = "waitingThirdParty"

        @JvmStatic
        fun showErrorMessage(fragment: CheckoutFragment, message: String) {
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
        }

        /** Shows the error and ends the step, reporting to the host. */
        @JvmStatic
        fun handleError(fragment: CheckoutFragment, error: Throwable?) {
            // The wait screen closes first, with its watcher removed, so the error does not also
            // trigger a cancel.
            fragment.closeWaitScreen()
            fragment.loadingOverlay?.hide()
            error?.let { app.rating.ImageLoader.logError("Payment", it) }
            // Shown in the activity's manager under "error_view", so it stays after this step is
            // dismissed.
            PaymentErrorDialog().apply {
                arguments = Bundle().apply {
                    putInt("title", R.string.payment_methods_toast_unknown_error)
                    putInt("message", R.string.payment_error_retry_description)
                }
            }.show(fragment.requireActivity().supportFragmentManager, "error_view")
            // Run at once on the calling thread, not posted.
            ConfirmDismissRunnable(fragment, 0).run()
        }

        /** The full-screen wait while the provider confirms; its cancel aborts the order. */
        @JvmStatic
        fun startPayment(
            fragment: CheckoutFragment,
            paymentMethods: PaymentMethods,
            provider: PaymentProvider = fragment.paymentViewModel.providerOf(paymentMethods),
            action: Action? = null,
        ) {
            val fm = fragment.requireActivity().supportFragmentManager
            // An existing wait screen is reused, keeping its earlier arguments. Only a new one
            // gets these arguments and is shown.
            val handler = fm.findFragmentByTag(WAIT_TAG) as PaymentStatusHandler? ?: PaymentStatusHandler().apply {
                arguments = Bundle().apply {
                    putInt("logo", R.drawable.system_icon_credit_card_neutral_80)
                    putInt("name", R.string.payment_provider_name_bank)
                    putSerializable("providerType", provider)
                    putParcelable("action", action)
                    putString("orderId", fragment.checkoutViewModel.orderId)
                }
            }.also { it.show(fm, WAIT_TAG) }
            // Recording the handler keeps render from opening another wait screen for the same
            // UNPAID state.
            fragment.paymentStatusHandler = handler
        }
    }
}
