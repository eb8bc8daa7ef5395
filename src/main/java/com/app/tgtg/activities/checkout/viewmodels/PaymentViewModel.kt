package com.app.tgtg.activities.checkout.viewmodels

import analytics.PaymentAnalytics
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.adyen.PaymentCheckoutData
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.coroutines.launch
import settings.AppSettings
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager

class PaymentViewModel(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val paymentCheckoutData: PaymentCheckoutData,
    private val paymentAnalytics: PaymentAnalytics,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    enum class State { IDLE, PROCESSING, ACTION_REQUIRED, PAID, UNPAID, CANCELLED, FAILED }

    val state = MutableLiveData(State.IDLE)
    /** The last payment answer of the backend; its action payload when one is required. */
    val payment = MutableLiveData<PaymentResponse?>()
    val error = MutableLiveData<Throwable?>()

    var orderId: String? = null
    var paymentId: String? = null
    var paymentMethod: PaymentMethods? = null

    /** The backend's last answer on the payment, handed to the host when the payment step ends. */
    fun paymentResult(): PaymentResponse? = payment.value

    /** Takes the order from the arguments, or from the order the checkout sheet reserved. */
    fun init(orderId: String?, paymentId: String?, method: PaymentMethods?) {
        this.orderId = orderId ?: savedStateHandle.get<String>("orderId")
        this.paymentId = paymentId
        this.paymentMethod = method
    }

    fun providerOf(method: PaymentMethods?): PaymentProvider =
        PaymentProvider.values().firstOrNull { it.name == method?.paymentProvider } ?: PaymentProvider.ADYEN

    /** Starts paying the order with the selected method; [payload] is the provider's data, if any. */
    fun pay(provider: PaymentProvider, payload: String?, returnUrl: String?) {
        val order = orderId ?: return fail(IllegalStateException("No order to pay"))
        state.value = State.PROCESSING
        val request = CreatePaymentRequest(provider, paymentMethod?.paymentType?.name, payload ?: paymentMethod?.adyenPayload, returnUrl)
        viewModelScope.launch {
            paymentCheckoutData.payOrder(order, request)
                .onSuccess { onPayment(it, provider) }
                .onFailure { fail(it) }
        }
    }

    /** Sends the result of a redirect or an app switch for the current payment. */
    fun submitDetails(details: Map<String, String>, paymentData: String?) {
        val id = paymentId ?: return fail(IllegalStateException("No payment to authorize"))
        state.value = State.PROCESSING
        viewModelScope.launch {
            paymentCheckoutData.authorizeAdditional(id, details, paymentData)
                .onSuccess { onPayment(it, providerOf(paymentMethod)) }
                .onFailure { fail(it) }
        }
    }

    /** Asks the backend whether the current payment went through. */
    fun refreshPayment() {
        val id = paymentId ?: return
        viewModelScope.launch {
            paymentCheckoutData.getPayment(id)
                .onSuccess { onPayment(it, providerOf(paymentMethod)) }
                .onFailure { fail(it) }
        }
    }

    /** The user left the payment: the order is aborted so the item is released. */
    fun cancel() {
        val order = orderId
        AppSettings.currentSession().clearPending()
        state.value = State.CANCELLED
        eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT, mapOf(AnalyticsParam.PAYMENT_METHOD to paymentMethod?.paymentType?.name))
        if (order != null) viewModelScope.launch { paymentCheckoutData.abortOrder(order) }
    }

    private fun onPayment(response: PaymentResponse, provider: PaymentProvider) {
        paymentId = response.paymentId ?: paymentId
        payment.value = response
        val session = AppSettings.currentSession()
        when (response.state) {
            "PAID", "CAPTURED", "AUTHORIZED" -> {
                session.clearPending()
                state.value = State.PAID
            }
            "FAILED", "REFUSED", "CANCELLED" -> {
                session.clearPending()
                state.value = State.FAILED
            }
            else -> {
                // Kept so the payment can be resumed when the app comes back from the provider.
                session.pendingOrderId = orderId
                session.pendingPaymentId = paymentId
                session.pendingProvider = provider
                session.pendingPaymentMethod = paymentMethod
                state.value = if (response.satispayPayload != null) State.ACTION_REQUIRED else State.UNPAID
            }
        }
    }

    private fun fail(throwable: Throwable) {
        eventTrackingManager.trackEvent(AnalyticsEvent.DEBUG_PAYMENT_FAILED, mapOf(AnalyticsParam.EXCEPTION to throwable))
        error.value = throwable
        state.value = State.FAILED
    }
}
