/*
 * Sends order creation, payment, payment lookup and payment-method requests through apiCall and
 * returns each Result unchanged. Failures of createOrder and payOrder are also reported to
 * eventTracking as a debug event carrying the exception text; payment and method lookups are not
 * tracked.
 */
package repository

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.api.ApiService
import app.db.orders.AuthRepository
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import coroutines.ScopeHandle
import device.DeviceInfo
import profile.ProfileRepository
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager

/** Reserving an item, paying for the order and the payment methods offered. */
class PaymentRepository(
    private val context: Context,
    private val scope: ScopeHandle,
    private val api: ApiService,
    private val checkoutConfig: CheckoutConfigHolder,
    private val sessionRepository: SessionRepository,
    private val profileRepository: ProfileRepository,
    private val orderRepository: OrderRepository,
    private val accountRepository: AccountRepository,
    private val deviceInfo: DeviceInfo,
    private val authRepository: AuthRepository,
    private val eventTracking: EventTrackingManager,
    private val notificationManager: NotificationManagerCompat,
) {
    /**
     * A failure is tracked and still returned to the caller.
     */
    suspend fun createOrder(itemId: String, request: CreateOrderRequest): Result<CreateOrderResponse> =
        apiCall { api.createOrder(itemId, request) }
            .onFailure { trackFailure(it) }

    /**
     * Same failure tracking as createOrder.
     */
    suspend fun payOrder(orderId: String, request: CreatePaymentRequest): Result<PaymentResponse> =
        apiCall { api.payOrder(orderId, request) }
            .onFailure { trackFailure(it) }

    /**
     * Failures here are returned without tracking.
     */
    suspend fun getPayment(paymentId: String): Result<PaymentResponse> = apiCall { api.getPayment(paymentId) }

    /**
     * A null itemId asks for the general payment methods; a given id asks for the methods of that
     * item.
     */
    suspend fun getPaymentMethods(itemId: String?, request: PaymentMethodsRequest): Result<PaymentMethodsResponse> =
        if (itemId == null) apiCall { api.getPaymentMethods(request) }
        else apiCall { api.getItemPaymentMethods(itemId, request) }

    private fun trackFailure(error: Throwable) {
        // The error is sent as its toString(), the exception's class name followed by its message,
        // under AnalyticsParam.EXCEPTION.
        eventTracking.trackEvent(AnalyticsEvent.DEBUG_PAYMENT_FAILED, AnalyticsParam.EXCEPTION, error.toString())
    }
}
