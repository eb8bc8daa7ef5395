/*
 * Runs the payment step of checkout, driven by backend responses. Choosing a method emits one
 * PaymentEvent that tells the screen which form or flow to show. Paying, authorizing, refreshing
 * and polling each call paymentCheckoutData and pass a success to onPayment. onPayment maps the
 * provider's state string to State, records or clears the pending payment in the current session,
 * and starts polling while the payment is still open. Failures of the first three calls go to
 * fail. The payment id, return URL and resume flag live in savedStateHandle, so polling can
 * restart after process death. The order, the chosen paymentMethod and the three job handles are
 * shared by all these paths.
 */
package com.app.tgtg.activities.checkout.viewmodels

import analytics.PaymentAnalytics
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.adyen.AbortEvent
import app.checkout.adyen.BcmcPaymentEvent
import app.checkout.adyen.BlikPaymentEvent
import app.checkout.adyen.BraintreeStartEvent
import app.checkout.adyen.CardPaymentEvent
import app.checkout.adyen.CharityEvent
import app.checkout.adyen.ErrorEvent
import app.checkout.adyen.GooglePayAvailableEvent
import app.checkout.adyen.IdealPayment
import app.checkout.adyen.MBWayPayment
import app.checkout.adyen.PaymentCheckoutData
import app.checkout.adyen.PaymentEvent
import app.checkout.adyen.PaymentTypeEvent
import app.checkout.adyen.RecurringEvent
import app.checkout.adyen.SatispayRedirectEvent
import app.checkout.adyen.SatispayResultEvent
import app.checkout.adyen.StoredCardEvent
import app.checkout.adyen.StoredPaymentEvent
import app.checkout.adyen.ThrowableWrapper
import app.checkout.adyen.TimeOut
import app.checkout.adyen.VoucherEvent
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import events.LiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.json.JSONObject
import app.db.orders.AppSettings2
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager
import java.security.KeyStore

class PaymentViewModel(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val paymentCheckoutData: PaymentCheckoutData,
    private val paymentAnalytics: PaymentAnalytics,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /**
     * IDLE until a call starts and PROCESSING while pay or authorizePayment waits. onPayment then
     * sets PAID, FAILED, or UNPAID for any other provider state. The polling loop stops by itself
     * only on PAID or FAILED.
     */
    enum class State { IDLE, PROCESSING, PAID, UNPAID, FAILED }

    val state = MutableLiveData(State.IDLE)
    /**
     * The last response from any payment call or poll, kept even when its state is not recognised;
     * paymentResult returns it.
     */
    val payment = MutableLiveData<PaymentResponse?>()

    /** What the payment screen does next (PaymentObserver kind 15). */
    val events = LiveEvent<PaymentEvent>()
    /** The order, once paid (PaymentObserver kind 3). */
    val paidOrderId = LiveEvent<String>()

    /** Kept across process death: "paymentId", "returnUrl", "resumePolling". */
    val savedState: SavedStateHandle get() = savedStateHandle

    /** The id of the order's payment at the provider; null until the backend started one. */
    val orderId: String? get() = savedStateHandle.get<String>("paymentId")

    /**
     * The app's order id, used for the abort call and sent as paidOrderId on success. It is not
     * the same value as orderId, which reads the saved payment id.
     */
    var order: String? = null
    var paymentMethod: PaymentMethods? = null
    var storePaymentMethod = false

    /**
     * At most one loop runs from here: pollStatus cancels the previous job before launching, and
     * onPayment checks isActive before starting another.
     */
    var pollingHandle: Job? = null
    var timeoutHandle: Job? = null
    var abortHandle: Job? = null

    val keyStoreProvider = KeyStoreProvider()

    /** Handed to the host when the payment step ends. */
    fun paymentResult(): PaymentResponse? = payment.value

    /**
     * An explicit orderId wins, otherwise the one saved under "orderId" is used. A null paymentId
     * leaves any earlier saved payment id in place, so a restored screen can still poll.
     */
    fun init(orderId: String?, paymentId: String?) {
        order = orderId ?: savedStateHandle.get<String>("orderId")
        if (paymentId != null) savedStateHandle["paymentId"] = paymentId
    }

    /**
     * The method's paymentProvider string must equal an enum name exactly. A null method, a null
     * string, or a name that differs only in case falls back to ADYEN.
     */
    fun providerOf(method: PaymentMethods?): PaymentProvider =
        PaymentProvider.values().firstOrNull { it.name == method?.paymentProvider } ?: PaymentProvider.ADYEN

    /** Picks what the screen shows for [method]: a provider's form, a saved card, or paying straight away. */
    fun selectPaymentMethod(method: PaymentMethods) {
        paymentMethod = method
        // The Adyen payload is parsed only for methods that are not saved ones. A saved method's
        // payload is parsed later as a StoredPaymentMethod by onBiometricsCancelled. JSONObject
        // throws on a payload that is not JSON.
        val adyen = method.adyenPayload?.takeIf { method.providerType != SAVED_METHOD }
            ?.let { PaymentMethod.SERIALIZER.deserialize(JSONObject(it)) }
        // Order matters: a saved method wins over any payment type, and the types handled without
        // Adyen come next. A missing Adyen payload reaches PaymentTypeEvent before any Adyen
        // branch, so a CREDITCARD method without adyenPayload gets PaymentTypeEvent, not
        // CardPaymentEvent.
        events.value = when {
            method.providerType == SAVED_METHOD -> StoredPaymentEvent
            method.paymentType == PaymentType.VOUCHER -> RecurringEvent(method)
            method.paymentType == PaymentType.CHARITY -> CharityEvent(method)
            method.paymentType == PaymentType.FAKE_DOOR -> VoucherEvent
            method.paymentType == PaymentType.VENMO -> BraintreeStartEvent
            method.paymentType == PaymentType.SATISPAY -> SatispayRedirectEvent
            adyen == null -> PaymentTypeEvent(method)
            method.paymentType == PaymentType.CREDITCARD -> CardPaymentEvent(adyen, false)
            method.paymentType == PaymentType.BCMCCARD -> BcmcPaymentEvent(adyen)
            method.paymentType == PaymentType.IDEAL -> IdealPayment(adyen)
            method.paymentType == PaymentType.MBWAY -> MBWayPayment(adyen)
            method.paymentType == PaymentType.BLIK -> BlikPaymentEvent(adyen)
            method.paymentType == PaymentType.GOOGLEPAY -> GooglePayAvailableEvent(adyen)
            else -> PaymentTypeEvent(method)
        }
    }

    /** The biometric prompt was left for the security code: the saved card is shown instead. */
    fun onBiometricsCancelled(methods: PaymentMethods) {
        // A missing payload becomes an empty JSON object, so deserialization runs on no fields
        // instead of on null.
        val stored = StoredPaymentMethod.SERIALIZER.deserialize(JSONObject(methods.adyenPayload ?: "{}"))
        events.value = StoredCardEvent(stored, methods.showZipcode)
    }

    fun processPayment(methods: PaymentMethods, orderId: String, paymentTime: Long, itemType: String?) {
        pay(orderId, methods, methods.adyenPayload, paymentTime, itemType)
    }

    fun authorizeWithPaymentMethod(payload: AuthorizationPayload, methods: PaymentMethods, orderId: String, paymentTime: Long, itemType: String?) {
        pay(orderId, methods, Json.encodeToString(AuthorizationPayload.serializer(), payload), paymentTime, itemType)
    }

    /**
     * Shared by processPayment, which sends the raw Adyen payload, and authorizeWithPaymentMethod,
     * which sends the JSON-encoded AuthorizationPayload. The order and method are stored before
     * the call, so onPayment, cancel and the pending-session fields see them.
     */
    private fun pay(orderId: String, methods: PaymentMethods, payload: String?, paymentTime: Long, itemType: String?) {
        order = orderId
        paymentMethod = methods
        state.value = State.PROCESSING
        eventTrackingManager.trackEvent(
            AnalyticsEvent.CORE_PURCHASE_STARTED,
            mapOf(AnalyticsParam.PAYMENT_METHOD to methods.paymentType?.name, AnalyticsParam.ITEM_TYPE to itemType),
        )
        // The return URL comes from saved state and is null when none was stored.
        val request = CreatePaymentRequest(providerOf(methods), methods.paymentType?.name, payload, savedStateHandle.get<String>("returnUrl"))
        viewModelScope.launch {
            paymentCheckoutData.payOrder(orderId, request)
                .onSuccess { onPayment(it) }
                .onFailure { fail(it) }
        }
    }

    fun authorizePayment(payload: AuthorizationPayload, paymentId: String, provider: String) {
        state.value = State.PROCESSING
        val details = payload.additionalAuthorizationPayload?.let { JSONObject(it) }
        // Each top-level key of the additional payload maps to its value as a string through
        // optString. For example, {"a":1} gives a to "1", and no payload gives an empty map.
        val map = details?.keys()?.asSequence()?.associateWith { details.optString(it) }.orEmpty()
        viewModelScope.launch {
            paymentCheckoutData.authorizeAdditional(paymentId, map, null)
                .onSuccess { onPayment(it) }
                .onFailure { fail(it) }
        }
    }

    fun refreshPayment() {
        // With no saved payment id there is nothing to look up, so nothing happens.
        val id = orderId ?: return
        viewModelScope.launch {
            paymentCheckoutData.getPayment(id)
                .onSuccess { onPayment(it) }
                .onFailure { fail(it) }
        }
    }

    fun pollStatus(paymentId: String, orderId: String?) {
        if (orderId != null) order = orderId
        pollingHandle?.cancel()
        pollingHandle = viewModelScope.launch {
            // Waits first, then asks, every 3,000 ms. A failed poll is skipped and the loop
            // continues until onPayment sets PAID or FAILED, or the job is cancelled.
            while (state.value != State.PAID && state.value != State.FAILED) {
                delay(POLL_INTERVAL_MS)
                paymentCheckoutData.getPayment(paymentId).onSuccess { onPayment(it) }
            }
        }
        // The timer starts only when none is running, so a second pollStatus within the window
        // keeps the first deadline. After 600,000 ms (ten minutes) it stops polling and emits
        // TimeOut.
        if (timeoutHandle?.isActive != true) {
            timeoutHandle = viewModelScope.launch {
                delay(TIMEOUT_MS)
                pollingHandle?.cancel()
                events.value = TimeOut
            }
        }
    }

    /** After a failure: polling starts again when the payment was waiting for the provider. */
    fun doStatusCheck(): Boolean {
        // True only when onPayment set the resume flag and a payment id is still saved. Polling
        // resumes only in that case.
        val resume = savedStateHandle.get<Boolean>("resumePolling") == true
        val id = orderId
        if (resume && id != null) pollStatus(id, order)
        return resume && id != null
    }

    /** The user left the payment: the order is aborted so the item is released. */
    fun cancel() {
        // Copied to a local so the null check holds inside the coroutine below.
        val order = order
        pollingHandle?.cancel()
        timeoutHandle?.cancel()
        // The pending payment is dropped before the abort call, so it is not resumed whatever the
        // abort's outcome.
        AppSettings2.currentSession().clearPending()
        eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT, mapOf(AnalyticsParam.PAYMENT_METHOD to paymentMethod?.paymentType?.name))
        if (order != null) {
            abortHandle = viewModelScope.launch {
                // Only a successful abort reaches the screen; a failed one emits nothing.
                paymentCheckoutData.abortOrder(order).onSuccess { events.value = AbortEvent(it.state) }
            }
        }
    }

    private fun onPayment(response: PaymentResponse) {
        // Saved first, so the pending-session fields and the polling below use this response's
        // payment id when it has one.
        response.paymentId?.let { savedStateHandle["paymentId"] = it }
        payment.value = response
        val session = AppSettings2.currentSession()
        // States are matched as exact strings. Any state outside the two lists, including null, is
        // treated as still open.
        when (response.state) {
            "PAID", "CAPTURED", "AUTHORIZED" -> {
                session.clearPending()
                pollingHandle?.cancel()
                timeoutHandle?.cancel()
                state.value = State.PAID
                order?.let { paidOrderId.value = it }
            }
            "FAILED", "REFUSED", "CANCELLED" -> {
                session.clearPending()
                pollingHandle?.cancel()
                timeoutHandle?.cancel()
                state.value = State.FAILED
                events.value = ErrorEvent(null)
            }
            else -> {
                // Kept so the payment can be resumed when the app comes back from the provider.
                if (session.pendingPaymentId != orderId) session.pendingCreatedAt = System.currentTimeMillis()
                session.pendingOrderId = order
                session.pendingPaymentId = orderId
                session.pendingProvider = providerOf(paymentMethod)
                session.pendingPaymentMethod = paymentMethod
                state.value = State.UNPAID
                response.satispayPayload?.let { events.value = SatispayResultEvent(it) }
                val id = orderId
                // Starts polling only when no loop is active, so responses from the loop itself do
                // not restart it. The flag lets doStatusCheck restart polling later.
                if (id != null && pollingHandle?.isActive != true) {
                    savedStateHandle["resumePolling"] = true
                    pollStatus(id, order)
                }
            }
        }
    }

    /**
     * Receives failures of pay, authorizePayment and refreshPayment; state is not changed here.
     */
    private fun fail(throwable: Throwable) {
        eventTrackingManager.trackEvent(AnalyticsEvent.DEBUG_PAYMENT_FAILED, mapOf(AnalyticsParam.EXCEPTION to throwable))
        events.value = ThrowableWrapper(throwable)
    }

    companion object {
        /**
         * Compared with providerType to choose the saved-card path in selectPaymentMethod.
         */
        const val SAVED_METHOD = "adyenSavedPaymentMethod"
        const val POLL_INTERVAL_MS = 3_000L
        const val TIMEOUT_MS = 10 * 60_000L
    }
}

/**
 * Opens the Android key store on first access only; load(null) is required before the store can be
 * used.
 */
class KeyStoreProvider {
    val keyStore: KeyStore by lazy { KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }
}
