/*
 * Routes LiveData emissions from the checkout flow and from Adyen payment components to one
 * CheckoutFragment, using a single observer class whose integer kind decides how each value is
 * cast and handled. Kind 15 carries PaymentEvent subclasses. These build and attach card, BCMC,
 * iDEAL, MB WAY and BLIK components, start redirect, QR, await and 3DS2 actions, authorize stored,
 * voucher and charity methods, and close the flow on abort, purchase or error. Components built
 * here are observed by further observers with other kinds, so their state drives the pay button
 * and their errors return through onComponentError with a tracking label. Action results (kinds 0
 * and 17) are sent for authorization, and an order id (kind 3) may first offer biometric
 * enrolment.
 */
package app.checkout

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import app.checkout.adyen.AbortEvent
import app.checkout.adyen.AwaitEvent
import app.checkout.adyen.BcmcPaymentEvent
import app.checkout.adyen.BlikPaymentEvent
import app.checkout.adyen.BraintreeStartEvent
import app.checkout.adyen.CardPaymentEvent
import app.checkout.adyen.CharityEvent
import app.checkout.adyen.ErrorEvent
import app.checkout.adyen.ErrorMessageEvent
import app.checkout.adyen.FakeDoorEvent
import app.checkout.adyen.GooglePayAvailableEvent
import app.checkout.adyen.GooglePayEvent
import app.checkout.adyen.IdealPayment
import app.checkout.adyen.InfoMessageEvent
import app.checkout.adyen.ItemPurchasedEvent
import app.checkout.adyen.MBWayPayment
import app.checkout.adyen.NoticeMessageEvent
import app.checkout.adyen.OrderIdEvent
import app.checkout.adyen.PaymentEvent
import app.checkout.adyen.PaymentTypeEvent
import app.checkout.adyen.QrCodeEvent
import app.checkout.adyen.RecurringEvent
import app.checkout.adyen.RedirectEvent
import app.checkout.adyen.SatispayRedirectEvent
import app.checkout.adyen.SatispayResultEvent
import app.checkout.adyen.StoredCardEvent
import app.checkout.adyen.StoredPaymentEvent
import app.checkout.adyen.StringPayload
import app.checkout.adyen.SuccessMessageEvent
import app.checkout.adyen.ThreeDSPayload
import app.checkout.adyen.ThrowableWrapper
import app.checkout.adyen.TimeOut
import app.checkout.adyen.VoucherEvent
import app.checkout.adyen.WarningMessageEvent
import app.config.CheckoutConfig
import app.rating.ImageLoader.Companion.logError
import app.errors.reportError
import extensions.setOnClick
import pricing.PriceFormatter
import app.store.PendingOrderStore
import app.checkout2.ConfirmPopupBuilder
import app.checkout2.FakeDoorVoucherDialogFragment
import com.adyen.checkout.bcmc.BcmcComponent
import com.adyen.checkout.bcmc.BcmcConfiguration
import com.adyen.checkout.blik.BlikComponent
import com.adyen.checkout.blik.BlikConfiguration
import com.adyen.checkout.card.AddressConfiguration
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.card.CardView
import com.adyen.checkout.card.data.CardType
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.ideal.IdealComponent
import com.adyen.checkout.ideal.IdealConfiguration
import com.adyen.checkout.mbway.MBWayComponent
import com.adyen.checkout.mbway.MBWayConfiguration
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentType
import com.braintreepayments.api.VenmoPaymentMethodUsage
import com.braintreepayments.api.VenmoRequest
import org.json.JSONObject
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * T is not checked: each branch casts value to the type its kind expects, so registering an
 * observer on a stream of another type fails with ClassCastException when the first value arrives.
 * Kinds seen in this file are 0 and 17 for action data, 3 for an order id, 15 for PaymentEvent, 7,
 * 9, 11 and 13 for component state, and the rest for component errors.
 */
class PaymentObserver<T>(private val fragment: CheckoutFragment, val kind: Int) : Observer<T> {

    /**
     * Branches on kind, not on the runtime type of value, except inside kind 15, where the
     * PaymentEvent subtype picks the branch. Any kind not listed explicitly, such as 1, 8 or 16,
     * falls into the error branch and is cast to ComponentError.
     */
    override fun onChanged(value: T) {
        when (kind) {
            // Kinds 0 and 17 both deliver ActionComponentData. onActionData tells them apart, and
            // only kind 0 may fall back to the stored pending payment.
            0, 17 /* data */ -> {
                onActionData(value as ActionComponentData)
            }

            15 /* internalEvent */ -> {
                val event = value as PaymentEvent
                when (event) {
                    is BraintreeStartEvent -> {
                        // A single-use request with vaulting off asks the Braintree client to
                        // tokenize the Venmo account for this payment only.
                        val request = VenmoRequest(VenmoPaymentMethodUsage.SINGLE_USE)
                        request.shouldVault = false
                        val client = fragment.braintreeClient
                        // Without a Braintree client the event is dropped, and no error or toast
                        // is shown.
                        if (client != null) {
                            client.tokenizeVenmoAccount(fragment.requireActivity(), request)
                        }
                    }

                    is ErrorMessageEvent -> {
                        CheckoutFragment.showErrorMessage(fragment, event.message)
                    }

                    is BcmcPaymentEvent -> {
                        val paymentMethod = event.paymentMethod
                        val factory = fragment.componentFactory
                        val clientKey = CheckoutConfig.clientKey()
                        val bcmcConfiguration = BcmcConfiguration.Builder(factory.activity, clientKey)
                            .setEnvironment(CheckoutConfig.environment()).build()
                        // The BCMC component is scoped to the factory's componentFragment. Inside
                        // apply, the save-card row is shown, the sheet is titled with the
                        // formatted price, and the component is attached to bcmcView. State goes
                        // to a kind 7 observer, whose pay button uses PayClickAction. Errors go to
                        // kind 8 and are tracked as BCMCCARD.
                        BcmcComponent.PROVIDER.get(
                            factory.componentFragment,
                            paymentMethod,
                            bcmcConfiguration
                        ).apply {
                            fragment.binding!!.saveCardLayout.visibility = View.VISIBLE
                            fragment.setPaymentTitle(
                                PaymentType.BCMCCARD.titleResId,
                                PriceFormatter.formatPrice(fragment.price, 1)
                            )
                            fragment.binding!!.bcmcView.attach(this, fragment.viewLifecycleOwner)
                            fragment.showPaymentContainer()
                            observe(fragment.viewLifecycleOwner, PaymentObserver(fragment, 7))
                            observeErrors(fragment.viewLifecycleOwner, PaymentObserver(fragment, 8))
                        }
                    }

                    is PaymentTypeEvent -> {
                        // Payment processing needs the checkout order id. When it is null, only
                        // the default error is shown and nothing is sent.
                        val orderId = fragment.checkoutViewModel.orderId
                        if (orderId != null) {
                            fragment.paymentViewModel.processPayment(
                                event.paymentMethods,
                                orderId,
                                fragment.paymentTime,
                                fragment.checkoutViewModel.item?.itemTypeForTrackingValue()
                            )
                        } else {
                            fragment.showDefaultError()
                        }
                    }

                    is GooglePayEvent -> {
                        val paymentMethods = event.paymentMethods
                        // The loading overlay is hidden before any biometric prompt or selection,
                        // so the next screen is not covered.
                        fragment.loadingOverlay?.hide()
                        val biometricManager = BiometricManager.from(fragment.requireContext())
                        // With strong biometrics available, Google Pay selection waits for a
                        // prompt whose callback holds the payment methods. Without them,
                        // selectPaymentMethod is called straight away.
                        if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                            BiometricManager.BIOMETRIC_SUCCESS
                        ) {
                            val executor = ContextCompat.getMainExecutor(fragment.requireContext())
                            val prompt = BiometricPrompt(
                                fragment,
                                executor,
                                BiometricPaymentCallback(fragment, paymentMethods)
                            )
                            // BiometricPrompt needs a negative button text when device credentials
                            // are not allowed. Turning confirmation off lets a passive biometric
                            // succeed without an extra tap.
                            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                                .setTitle(fragment.getString(R.string.checkout_biometric_promt_title))
                                .setNegativeButtonText(fragment.getString(R.string.checkout_biometric_promt_cancel_txt))
                                .setConfirmationRequired(false)
                                .build()
                            prompt.authenticate(promptInfo)
                        } else {
                            fragment.paymentViewModel.selectPaymentMethod(paymentMethods)
                        }
                    }

                    is CardPaymentEvent -> {
                        val paymentMethod = event.paymentMethod
                        val factory = fragment.componentFactory
                        // Brand names that CardType cannot map are dropped, and a method with no
                        // brands gives an empty array. For example, brands ["visa", "foo"] yield
                        // only the Visa type.
                        val supportedTypes: Array<CardType> = paymentMethod.brands
                            ?.mapNotNull { CardType.getByBrandName(it) }
                            ?.toTypedArray()
                            ?: emptyArray()
                        val saveCard = event.saveCard
                        // A postal code is requested only when the card is to be saved; otherwise
                        // the address form is off.
                        val addressConfiguration: AddressConfiguration = if (saveCard) {
                            AddressConfiguration.PostalCode
                        } else {
                            AddressConfiguration.None
                        }
                        val clientKey = CheckoutConfig.clientKey()
                        // The component's own store-payment switch is hidden. Saving depends on
                        // the saveCard flag, which is passed to CardStateObserver below.
                        val cardConfiguration = CardConfiguration.Builder(factory.activity, clientKey)
                            .setSupportedCardTypes(*supportedTypes)
                            .setShowStorePaymentField(false)
                            .setEnvironment(CheckoutConfig.environment())
                            .setAddressConfiguration(addressConfiguration)
                            .build()
                        CardComponent.PROVIDER.get(
                            factory.componentFragment,
                            paymentMethod,
                            cardConfiguration
                        ).apply {
                            // The CardView is built in code at full width and wrap height, because
                            // it is added to paymentContainer by hand rather than coming from the
                            // layout.
                            val cardView = CardView(fragment.componentFactory.activity).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            }
                            fragment.binding!!.let {
                                // Clearing the container first means a repeated CardPaymentEvent
                                // replaces the previous card view instead of stacking a second
                                // one.
                                it.paymentContainer.removeAllViews()
                                it.paymentContainer.addView(cardView)
                                it.paymentContainer.requestLayout()
                            }
                            fragment.binding!!.saveCardLayout.visibility = View.VISIBLE
                            fragment.showPaymentContainer()
                            fragment.setPaymentTitle(
                                PaymentType.CREDITCARD.titleResId,
                                PriceFormatter.formatPrice(fragment.price, 1)
                            )
                            // The view is attached only after it is in the hierarchy and the
                            // container has been shown and titled.
                            cardView.attach(this, fragment.viewLifecycleOwner)
                            // Card state goes to CardStateObserver, not to a PaymentObserver kind.
                            // Card errors go to kind 1 and are tracked as CREDITCARD.
                            observe(
                                fragment.viewLifecycleOwner,
                                CardStateObserver(fragment, this, saveCard, 0)
                            )
                            observeErrors(fragment.viewLifecycleOwner, PaymentObserver(fragment, 1))
                        }
                    }

                    is StoredCardEvent -> {
                        // Shows the stored method from the event; the event's showZipcode flag
                        // decides whether the zip field appears.
                        fragment.showStoredCard(event.storedPaymentMethod, event.showZipcode)
                    }

                    is GooglePayAvailableEvent -> {
                        fragment.loadingOverlay?.hide()
                        val amount = Amount()
                        // A missing price leaves the currency empty and the value 0, and the check
                        // below rejects both. A zero-amount price, for example 0 minor units in
                        // any currency, also shows the generic toast instead of checking Google
                        // Pay.
                        amount.currency = fragment.price?.currency ?: ""
                        amount.value = fragment.price?.minorUnits ?: 0
                        if (amount.currency != "" && amount.value != 0) {
                            val configuration = fragment.componentFactory.createConfiguration(amount, false)
                            // Availability is checked asynchronously, and the result goes to
                            // GooglePayAvailabilityCallback2 rather than being handled here.
                            GooglePayComponent.PROVIDER.isAvailable(
                                fragment.requireActivity().application,
                                event.paymentMethod,
                                configuration,
                                GooglePayAvailabilityCallback2(fragment)
                            )
                        } else {
                            Toast.makeText(
                                fragment.requireContext(),
                                R.string.generic_err_undefined_error,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    is IdealPayment -> {
                        // Each component provider below needs a live activity. While the activity
                        // is finishing, only a generic error toast is shown.
                        if (fragment.requireActivity().isFinishing) {
                            Toast.makeText(
                                fragment.requireContext(),
                                R.string.generic_err_undefined_error,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            val factory = fragment.componentFactory
                            val clientKey = CheckoutConfig.clientKey()
                            val idealConfiguration = IdealConfiguration.Builder(factory.activity, clientKey)
                                .setEnvironment(CheckoutConfig.environment()).build()
                            // The iDEAL component is attached to idealView. State goes to kind 11,
                            // where the pay button uses IdealPayClickAction, and errors go to kind
                            // 12, tracked as IDEAL.
                            IdealComponent.PROVIDER.get(
                                factory.componentFragment,
                                event.method,
                                idealConfiguration
                            ).apply {
                                fragment.binding!!.idealView.attach(this, fragment.viewLifecycleOwner)
                                fragment.setPaymentTitle(
                                    PaymentType.IDEAL.titleResId,
                                    PriceFormatter.formatPrice(fragment.price, 1)
                                )
                                fragment.showPaymentContainer()
                                observe(fragment.viewLifecycleOwner, PaymentObserver(fragment, 11))
                                observeErrors(fragment.viewLifecycleOwner, PaymentObserver(fragment, 12))
                            }
                        }
                    }

                    is SuccessMessageEvent -> {
                        // The success, notice, warning and info events below are all displayed
                        // through the same showErrorMessage call, with their own message text.
                        CheckoutFragment.showErrorMessage(fragment, event.message)
                    }

                    is NoticeMessageEvent -> {
                        CheckoutFragment.showErrorMessage(fragment, event.message)
                    }

                    is WarningMessageEvent -> {
                        CheckoutFragment.showErrorMessage(fragment, event.message)
                    }

                    is InfoMessageEvent -> {
                        CheckoutFragment.showErrorMessage(fragment, event.message)
                    }

                    is ThreeDSPayload -> {
                        // prepareThreeDS2 runs before the 3DS2 component is read. The payload is
                        // parsed into an Adyen Action; a null payload throws NullPointerException
                        // and malformed JSON throws JSONException.
                        fragment.prepareThreeDS2()
                        val action = Action.SERIALIZER.deserialize(JSONObject(event.obj.payload!!))
                        fragment.threeDS2Component.value.handleAction(fragment.requireActivity(), action)
                    }

                    is MBWayPayment -> {
                        if (fragment.requireActivity().isFinishing) {
                            Toast.makeText(
                                fragment.requireContext(),
                                R.string.generic_err_undefined_error,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            val factory = fragment.componentFactory
                            val clientKey = CheckoutConfig.clientKey()
                            val config = MBWayConfiguration.Builder(factory.activity, clientKey)
                                .setEnvironment(CheckoutConfig.environment()).build()
                            // MB WAY is scoped to the activity, not to componentFragment. Its
                            // title and container are not set here; the kind 13 state observer
                            // sets them in onGenericState. Errors go to kind 14, tracked as MBWAY.
                            MBWayComponent.PROVIDER.get(
                                factory.activity,
                                event.method,
                                config
                            ).apply {
                                fragment.binding!!.mbwayView.attach(this, fragment.viewLifecycleOwner)
                                observe(fragment.viewLifecycleOwner, PaymentObserver(fragment, 13))
                                observeErrors(fragment.viewLifecycleOwner, PaymentObserver(fragment, 14))
                            }
                        }
                    }

                    is StringPayload -> {
                        CheckoutFragment.showErrorMessage(fragment, event.payload)
                    }

                    is BlikPaymentEvent -> {
                        if (fragment.requireActivity().isFinishing) {
                            Toast.makeText(
                                fragment.requireContext(),
                                R.string.generic_err_undefined_error,
                                Toast.LENGTH_SHORT
                            ).show()

                        } else {
                            val factory = fragment.componentFactory
                            val clientKey = CheckoutConfig.clientKey()
                            val config = BlikConfiguration.Builder(factory.activity, clientKey)
                                .setEnvironment(CheckoutConfig.environment()).build()
                            // The BLIK component is attached to blikView. State goes to kind 9,
                            // where the pay button uses BlikPayClickAction, and errors go to kind
                            // 10, tracked as BLIK.
                            BlikComponent.PROVIDER.get(
                                factory.componentFragment,
                                event.paymentMethod,
                                config
                            ).apply {
                                fragment.binding!!.blikView.attach(this, fragment.viewLifecycleOwner)
                                fragment.setPaymentTitle(
                                    PaymentType.BLIK.titleResId,
                                    PriceFormatter.formatPrice(fragment.price, 1)
                                )
                                fragment.showPaymentContainer()
                                observe(fragment.viewLifecycleOwner, PaymentObserver(fragment, 9))
                                observeErrors(fragment.viewLifecycleOwner, PaymentObserver(fragment, 10))
                            }
                        }
                    }

                    is StoredPaymentEvent -> {
                        // The stored method is rebuilt from the fragment's adyenPayload JSON, not
                        // taken from the event. Both non-null assertions throw if the payment
                        // methods or their payload are missing.
                        fragment.showStoredCard(
                            StoredPaymentMethod.SERIALIZER.deserialize(JSONObject(fragment.paymentMethods!!.adyenPayload!!)),
                            fragment.paymentMethods!!.showZipcode
                        )
                    }

                    is QrCodeEvent -> {
                        // Status results go to the fragment's statusObserver, and errors go to
                        // kind 6, tracked as QRCode. Both are registered before handleAction so no
                        // emission is missed.
                        fragment.qrCodeComponent.value.apply {
                            observe(fragment.viewLifecycleOwner, fragment.statusObserver)
                            observeErrors(fragment.viewLifecycleOwner, PaymentObserver(fragment, 6))
                            handleAction(fragment.requireActivity(), event.qrCodeAction)
                        }
                        // Setting redirecting lets a kind 16 error observer recognise a failed app
                        // redirect in onComponentError.
                        fragment.redirecting = true
                        // A status handler is created only when none exists yet, so repeated
                        // events reuse the same one.
                        if (fragment.paymentStatusHandler == null) {
                            CheckoutFragment.startPayment(
                                fragment,
                                fragment.checkoutViewModel.paymentMethods!!
                            )
                        }
                        // When the payment view model already has an order id, resumePolling is
                        // recorded in its saved state and polling starts with both the payment and
                        // the checkout order id.
                        if (fragment.paymentViewModel.orderId != null) {
                            fragment.paymentViewModel.savedState.set("resumePolling", true)
                            fragment.paymentViewModel.pollStatus(
                                fragment.paymentViewModel.orderId!!,
                                fragment.checkoutViewModel.orderId
                            )
                        }
                    }

                    is RedirectEvent -> {
                        // Unlike the QR and await branches, redirect errors go to the fragment's
                        // own errorObserver instead of a PaymentObserver kind.
                        fragment.redirectComponent.value.apply {
                            observe(fragment.viewLifecycleOwner, fragment.statusObserver)
                            observeErrors(fragment.viewLifecycleOwner, fragment.errorObserver)
                            handleAction(fragment.requireActivity(), event.action)
                        }
                        fragment.redirecting = true
                        // A missing status handler is created with the Adyen provider and this
                        // action. An existing one is told to show the action instead.
                        val statusHandler = fragment.paymentStatusHandler
                        if (statusHandler == null) {
                            CheckoutFragment.startPayment(
                                fragment,
                                fragment.checkoutViewModel.paymentMethods!!,
                                PaymentProvider.ADYEN,
                                event.action
                            )
                        } else {
                            statusHandler.showPaymentActions(
                                PaymentProvider.ADYEN,
                                event.action,
                                null
                            )
                        }
                        if (fragment.paymentViewModel.orderId != null) {
                            fragment.paymentViewModel.savedState.set("resumePolling", true)
                            fragment.paymentViewModel.pollStatus(
                                fragment.paymentViewModel.orderId!!,
                                fragment.checkoutViewModel.orderId
                            )
                        }
                    }

                    is AwaitEvent -> {
                        // Await errors go to kind 4, tracked as Await. This branch starts no
                        // status polling, unlike the QR and redirect branches.
                        fragment.awaitComponent.value.apply {
                            observe(fragment.viewLifecycleOwner, fragment.statusObserver)
                            observeErrors(fragment.viewLifecycleOwner, PaymentObserver(fragment, 4))
                            handleAction(fragment.requireActivity(), event.awaitAction)
                        }
                        fragment.redirecting = true
                        if (fragment.paymentStatusHandler == null) {
                            CheckoutFragment.startPayment(
                                fragment,
                                fragment.checkoutViewModel.paymentMethods!!
                            )
                        }
                    }

                    is RecurringEvent -> {
                        // The recurring id, or null when there is no recurring info, is passed as
                        // savePaymentMethod together with the event's payment methods.
                        val orderId = fragment.checkoutViewModel.orderId
                        if (orderId != null) {
                            fragment.paymentViewModel.authorizeWithPaymentMethod(
                                AuthorizationPayload(
                                    partnerApiVersion = "voucherAuthorizationPayload",
                                    savePaymentMethod = event.paymentMethods.recurringInfo?.recurringId
                                ),
                                event.paymentMethods,
                                orderId,
                                fragment.paymentTime,
                                fragment.checkoutViewModel.item?.itemTypeForTrackingValue(),
                            )
                        } else {
                            fragment.showDefaultError()
                        }
                    }

                    is FakeDoorEvent -> {
                        // Authorizes with the fragment's paymentMethods rather than anything from
                        // the event; that property must be non-null here.
                        val orderId = fragment.checkoutViewModel.orderId
                        if (orderId != null) {
                            fragment.paymentViewModel.authorizeWithPaymentMethod(
                                AuthorizationPayload(
                                    partnerApiVersion = "fakeDoorAuthorizationPayload"
                                ),
                                fragment.paymentMethods!!,
                                orderId,
                                fragment.paymentTime,
                                fragment.checkoutViewModel.item?.itemTypeForTrackingValue()
                            )
                        } else {
                            fragment.showDefaultError()
                        }
                    }

                    is VoucherEvent -> {
                        // A return here leaves onChanged entirely, so no dialog is shown when
                        // payment methods are absent.
                        if (fragment.paymentMethods == null) {
                            fragment.showDefaultError()
                            return
                        }
                        // A non-null voucherDialog blocks a second dialog, and a finishing
                        // activity blocks showing any dialog.
                        if (!fragment.requireActivity().isFinishing && fragment.voucherDialog == null) {
                            val bundle = Bundle()
                            // The icon comes from the first large icon's url, if there is one. Any
                            // missing link in that chain leaves the key unset.
                            fragment.paymentMethods?.let { payment ->
                                payment.icons?.largeIcons?.getOrNull(0)?.run {
                                    url?.run { bundle.putString("paymentMethodIcon", this) }
                                }
                            }
                            fragment.paymentMethods?.recurringInfo?.getDisplayValue(PaymentType.FAKE_DOOR)
                                ?.let { bundle.putString("paymentMethodName", it) }
                            // Vouchers are enabled only when at least one item is left. For
                            // example, itemsLeft 0 leaves enableVouchers absent from the bundle.
                            fragment.paymentMethods?.recurringInfo?.run {
                                if (itemsLeft >= 1) {
                                    bundle.putBoolean("enableVouchers", true)
                                }
                            }
                            val fargment = FakeDoorVoucherDialogFragment()
                            fargment.arguments = bundle
                            // The dialog is stored on the fragment before show, so the null check
                            // above treats it as open from this point.
                            fragment.voucherDialog = fargment
                            fargment.show(fragment.childFragmentManager, "ape_view")
                        }
                    }

                    is CharityEvent -> {
                        // Charity authorization uses the event's payment methods and, like the
                        // other branches, needs the checkout order id.
                        val orderId = fragment.checkoutViewModel.orderId
                        if (orderId != null) {
                            fragment.paymentViewModel.authorizeWithPaymentMethod(
                                AuthorizationPayload(
                                    partnerApiVersion = "charityAuthorizationPayload"
                                ),
                                event.paymentMethods,
                                orderId,
                                fragment.paymentTime,
                                fragment.checkoutViewModel.item?.itemTypeForTrackingValue()
                            )
                        } else {
                            fragment.showDefaultError()
                        }
                    }

                    is AbortEvent -> {
                        // The sheet is dismissed, the pending order is cleared, and any running
                        // abort job is cancelled before the abort result picks a popup.
                        fragment.dismissAllowingStateLoss()
                        PendingOrderStore.clear()
                        fragment.paymentViewModel.abortHandle?.cancel()
                        when (event.abortState) {
                            AbortState.SUCCESS -> {
                                fragment.showCancelPopup(
                                    R.string.order_has_been_canceled_popup_title,
                                    R.string.order_has_been_canceled_popup_description
                                )
                            }

                            AbortState.ALREADY_ABORTED -> {
                                fragment.showCancelPopup(R.string.cancel_order_error_already_cancelled, null)
                            }

                            AbortState.CANNOT_ABORT_PAID_ORDER -> {
                                // A paid order that cannot be aborted continues as a placed order
                                // when the checkout order id is known. Otherwise the
                                // deadline-exceeded popup is shown.
                                fragment.checkoutViewModel.orderId?.run {
                                    fragment.handleOrderId(this)
                                } ?: run { fragment.showCancelPopup(R.string.cancel_order_error_deadline_exceeded, null) }
                            }

                            else -> Unit // No-op
                        }
                    }

                    is ErrorEvent -> {
                        CheckoutFragment.handleError(fragment, event.error)
                    }

                    is TimeOut -> {
                        // Progress stops before the popup. Its OK button runs DismissAction with
                        // kind 2.
                        fragment.toggleProgress(false)
                        ConfirmPopupBuilder(fragment.requireActivity()).apply {
                            setTitleRes(R.string.generic_err_undefined_error)
                            setPositiveTextRes(android.R.string.ok)
                            isFocusable = false
                            animated = true
                            setAnchorView(fragment.requireView())
                            onPositiveClick = DismissAction(fragment, 2)
                        }.show()
                    }

                    is ItemPurchasedEvent -> {
                        // The callback runs only when an item is present, with "donation" or an
                        // empty tag. The pending order is cleared and the sheet is dismissed in
                        // every case.
                        fragment.loadingOverlay?.hide()
                        fragment.toggleProgress(false)
                        PendingOrderStore.clear()
                        fragment.checkoutViewModel.item?.let { item ->
                            fragment.callback.onItemPurchased(
                                item,
                                if (fragment.checkoutViewModel.donation) "donation" else ""
                            )
                        }
                        fragment.dismissAllowingStateLoss()
                    }

                    is ThrowableWrapper -> {
                        val throwable = event.throwable
                        // CancellationException is ignored, so cancelled jobs such as the abort
                        // handle's produce no report.
                        if (throwable !is CancellationException) {
                            val model = fragment.paymentViewModel
                            // With an order id, the error is shown only when doStatusCheck returns
                            // false. Without an order id it is always shown. For example, a known
                            // order whose status check returns true hides the error and keeps the
                            // sheet open.
                            val shouldShow = if (model.orderId != null) !model.doStatusCheck() else true
                            if (shouldShow) {
                                fragment.loadingOverlay?.hide()
                                reportError(fragment.requireContext(), throwable)
                                fragment.dismissAllowingStateLoss()
                                PendingOrderStore.clear()
                            }
                        }
                    }

                    is SatispayRedirectEvent -> {
                        // The status UI is started before authorization. The return URL is written
                        // to the payment view model's saved state before authorizeSatispay is
                        // called.
                        CheckoutFragment.startPayment(
                            fragment,
                            fragment.checkoutViewModel.paymentMethods!!
                        )
                        val payload = AuthorizationPayload(
                            partnerApiVersion = "satispayAuthorizationPayload"
                        )
                        fragment.paymentViewModel.savedState.set(
                            "returnUrl",
                            "https://share.app.example/payments"
                        )
                        fragment.authorizeSatispay(payload)
                    }

                    is SatispayResultEvent -> {
                        fragment.handleSatispayResult(event.satispayPayload)
                    }

                    is OrderIdEvent -> {
                        fragment.handleOrderId(event.orderId)
                    }
                }
            }

            // Kind 3 receives an order id string. With strong biometrics available, the user is
            // asked to enable them and the checkout controls are disabled until they answer.
            // Otherwise the flow continues directly.
            3 /* orderId */ -> {
                val orderId = value as String
                fragment.toggleProgress(false)
                val biometricManager = BiometricManager.from(fragment.requireContext())
                if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                    BiometricManager.BIOMETRIC_SUCCESS
                ) {
                    ConfirmPopupBuilder(fragment.requireActivity()).apply {
                        title = fragment.getString(R.string.checkout_enble_biometrics_title)
                        description = fragment.getString(R.string.checkout_enble_biometrics_description)
                        setPositiveTextRes(R.string.checkout_enble_biometrics_btn_yes)
                        // BiometricDialogAction kind 0 handles the positive answer and kind 1 the
                        // negative one. Both carry the emitted order id.
                        onPositiveClick = BiometricDialogAction(0, fragment, orderId)
                        setNegativeTextRes(R.string.checkout_enble_biometrics_btn_no)
                        onNegativeClick = BiometricDialogAction(1, fragment, orderId)
                        isFocusable = false
                        setAnchorView(fragment.requireView())
                    }.show()
                    fragment.binding!!.apply {
                        btnPay.isEnabled = false
                        btnSecondary.isEnabled = false
                        checkbox.isClickable = false
                        // When a component view is in the container, a transparent full-size
                        // clickable ImageView is added to the parent checkout's root view. Because
                        // it is clickable, it consumes touches meant for the form below.
                        if (paymentContainer.childCount > 0) { // consume and disable click
                            val parentFragment = fragment.parentFragmentManager.findFragmentByTag("CHECKOUT")
                            if (parentFragment != null) {
                                // The cast throws if the fragment tagged CHECKOUT is not an
                                // EmbeddedCheckoutFragment. When no fragment has that tag, no
                                // overlay is added.
                                val checkoutFragment = parentFragment as EmbeddedCheckoutFragment
                                val parentBinding = checkoutFragment.binding!!
                                parentBinding.rootView.addView(
                                    ImageView(checkoutFragment.requireContext()).apply {
                                        layoutParams = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.MATCH_PARENT
                                        )
                                        setBackgroundColor(
                                            ContextCompat.getColor(
                                                checkoutFragment.requireContext(),
                                                android.R.color.transparent
                                            )
                                        )
                                        isClickable = true
                                    })
                            }
                            fragment.binding!!.paymentContainer.requestLayout()
                        }
                    }
                } else {
                    // This path uses the checkout view model's order id, not the emitted value,
                    // and shows the default error when that id is null.
                    fragment.checkoutViewModel.orderId?.let { fragment.handleOrderId(it) } ?: fragment.showDefaultError()
                }
            }

            // Component state kinds go to onGenericState, which rebinds the pay button for the
            // component that produced them.
            7, 9, 11, 13 /* payButton*/ -> {
                onGenericState(value as GenericComponentState<*>)
            }

            else /* error */ -> {
                onComponentError(value as ComponentError)
            }
        }

    }

    /**
     * For kind 0, a missing payment order id is recovered from the stored pending payment, if it
     * is recent enough. Authorization then sends the action details as JSON text, the
     * storePaymentMethod flag and the provider name ADYEN.
     */
    private fun onActionData(result: ActionComponentData) {
        when (kind) {
            0 -> {
                if (fragment.paymentViewModel.orderId == null) {
                    // a pending payment is only reused within 12 minutes
                    if (!(PendingOrderStore.pendingPayment().createdAt != 0L &&
                                System.currentTimeMillis() - PendingOrderStore.pendingPayment().createdAt <
                                TimeUnit.MINUTES.toMillis(12))
                    ) {
                        fragment.loadingOverlay?.hide()
                        Toast.makeText(
                            fragment.requireContext(),
                            R.string.generic_err_undefined_error,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    val pendingPayment = PendingOrderStore.pendingPayment()
                    fragment.paymentViewModel.savedState.set("paymentId", pendingPayment.id)
                }
                // The payment UI is reset and the payment timeout is cancelled before
                // authorization starts, so the timeout does not fire while the request runs.
                fragment.resetPaymentUi()
                fragment.paymentViewModel.timeoutHandle?.cancel()
                fragment.paymentViewModel.authorizePayment(
                    AuthorizationPayload(
                        additionalAuthorizationPayload = "${result.details}",
                        partnerApiVersion = "adyenAdditionalAuthorizationPayload",
                        storePaymentMethod = fragment.paymentViewModel.storePaymentMethod
                    ),
                    fragment.paymentViewModel.orderId!!,
                    "ADYEN"
                )
            }

            else -> {
                // Any other kind does no pending-payment recovery and no UI reset. It authorizes
                // only when the payment order id already exists, and shows a toast otherwise.
                if (fragment.paymentViewModel.orderId == null) {
                    fragment.loadingOverlay?.hide()
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.generic_err_undefined_error,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    fragment.paymentViewModel.authorizePayment(
                        AuthorizationPayload(
                            additionalAuthorizationPayload = "${result.details}",
                            partnerApiVersion = "adyenAdditionalAuthorizationPayload",
                            storePaymentMethod = fragment.paymentViewModel.storePaymentMethod
                        ),
                        fragment.paymentViewModel.orderId!!,
                        "ADYEN"
                    )
                }

            }
        }
    }

    /**
     * Component errors end in a reset and the generic error handling, except for one known
     * redirect failure on the kind 16 observer.
     */
    private fun onComponentError(error: ComponentError) {
        when (kind) {
            16 -> {
                // handle known errors from adyen sdk
                if (fragment.redirecting && error.errorMessage == "Redirect to app failed.") {
                    fragment.toggleProgress(false)
                    fragment.paymentViewModel.pollingHandle?.cancel()
                    fragment.paymentViewModel.timeoutHandle?.cancel()
                    Handler(Looper.getMainLooper()).postDelayed(
                        ConfirmDismissRunnable(fragment, 1), 100L
                    )
                    return
                }
            }

            else -> {
            }
        }
        // Checkout state is reset before the error is shown. The exception is logged, and a
        // purchase-error event is tracked with the type label and the SDK's message.
        fragment.checkoutViewModel.resetState()
        CheckoutFragment.handleError(fragment, null)
        logError(null, error.exception)
        fragment.checkoutViewModel.track(
            AnalyticsEvent.CORE_PURCHASE_ERROR,
            mapOf(
                Pair(AnalyticsParam.TYPE, getPaymentTracking()),
                Pair(
                    AnalyticsParam.MESSAGE, error.errorMessage
                )
            )
        )
    }

    /**
     * Maps the observer's kind to the payment type reported in error analytics. For example, kind
     * 12 from the iDEAL component gives IDEAL. Any kind not listed, including 0, falls to 3DS2.
     */
    private fun getPaymentTracking(): String {
        return when (kind) {
            1 -> "CREDITCARD"
            2 -> "Saved CREDITCARD"
            4 -> "Await"
            5 -> "GOOGLEPAY"
            6 -> "QRCode"
            8 -> "BCMCCARD"
            10 -> "BLIK"
            12 -> "IDEAL"
            14 -> "MBWAY"
            16 -> "Redirect"
            else -> "3DS2"
        }
    }

    private fun onGenericState(state: GenericComponentState<*>) {
        // A state update may arrive after the fragment's view is gone. Returning first prevents
        // the non-null assertions on binding below from throwing.
        if (fragment.view == null) return
        when (kind) {
            // Each branch sets the pay button's enabled state from the component's validity. It
            // also replaces the click action with one holding the latest state, so a click always
            // submits the most recent input.
            7 -> fragment.binding!!.btnPay.apply {
                isEnabled = state.isValid
                setOnClick(PayClickAction(fragment, state))
            }

            9 -> fragment.binding!!.btnPay.apply {
                isEnabled = state.isValid
                setOnClick(BlikPayClickAction(fragment, state))
            }

            11 -> fragment.binding!!.btnPay.apply {
                isEnabled = state.isValid
                setOnClick(IdealPayClickAction(fragment, state))
            }

            else -> fragment.binding!!.btnPay.apply {
                isEnabled = state.isValid
                fragment.setPaymentTitle(
                    PaymentType.MBWAY.titleResId,
                    PriceFormatter.formatPrice(fragment.price, 1)
                )
                fragment.showPaymentContainer()
                setOnClick(MbwayPayClickAction(fragment, state))
            }
        }
    }
}
