/*
 * Wraps each checkout request to ApiService in apiCall, so every method returns a Result instead
 * of throwing. Only loadPriceSpecifications keeps anything: its successful result is stored in
 * priceSpecifications for later reads. The other methods are stateless pass-throughs that build
 * the request object from their arguments. The ids they take come from the caller, so any order
 * between creating, paying, aborting and checking an order is kept by the caller, not here.
 */
package app.checkout.adyen

import app.api.ApiService
import app.db.orders.BiodataQueries
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.item.requests.PriceCalculationsRequest
import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import repository.CheckoutConfigHolder
import repository.apiCall

/** The data one checkout works on: the buyer and the price of the chosen quantity. */
class PaymentCheckoutData(
    private val biodataDao: BiodataQueries,
    private val api: ApiService,
    private val checkoutConfig: CheckoutConfigHolder,
) {
    /**
     * Read from the config holder on every access, not cached, so it follows the current user.
     */
    val userId: String? get() = checkoutConfig.getUser().userId

    /**
     * Null until the first successful loadPriceSpecifications; a later failed load leaves the
     * previous value in place.
     */
    var priceSpecifications: PriceSpecifications? = null
        private set

    /**
     * A null response body becomes a failure: requireNotNull throws inside mapCatching. For item
     * "42" the result is a failure carrying "No price for item 42", and onSuccess does not run, so
     * the stored value stays unchanged.
     */
    suspend fun loadPriceSpecifications(itemId: String, request: PriceCalculationsRequest): Result<PriceSpecifications> =
        apiCall { api.getPriceSpecifications(itemId, request) }
            .mapCatching { requireNotNull(it) { "No price for item $itemId" } }
            .onSuccess { priceSpecifications = it }

    /** The ways to pay for [itemId], limited to the payment types this app can handle. */
    suspend fun loadPaymentMethods(itemId: String): Result<PaymentMethodsResponse> =
        apiCall { api.getItemPaymentMethods(itemId, PaymentMethodsRequest(PaymentType.values().map { it.name })) }

    /**
     * The id is wrapped in a DeleteCardRequest, and the server's reply is returned as it is.
     */
    suspend fun deletePaymentMethod(paymentMethodId: String): Result<DeleteCardResponse> =
        apiCall { api.deleteSavedPaymentMethod(DeleteCardRequest(paymentMethodId)) }

    /**
     * The quantity is sent as the request's itemCount.
     */
    suspend fun createOrder(itemId: String, quantity: Int): Result<CreateOrderResponse> =
        apiCall { api.createOrder(itemId, CreateOrderRequest(itemCount = quantity)) }

    /**
     * Sends a CancelOrderRequest built with its default values.
     */
    suspend fun abortOrder(orderId: String): Result<AbortOrderResponse> =
        apiCall { api.abortOrder(orderId, CancelOrderRequest()) }

    suspend fun payOrder(orderId: String, request: CreatePaymentRequest): Result<PaymentResponse> =
        apiCall { api.payOrder(orderId, request) }

    /**
     * Reads the payment by its id alone, with no order id.
     */
    suspend fun getPayment(paymentId: String): Result<PaymentResponse> = apiCall { api.getPayment(paymentId) }

    /** Sends what the payment provider returned after a redirect or app switch. */
    suspend fun authorizeAdditional(paymentId: String, details: Map<String, String>, paymentData: String?): Result<PaymentResponse> =
        apiCall { api.authorizePaymentAdditional(paymentId, AdditionalAuthRequest(details, paymentData)) }

    /** Checks a delivery address and, when valid, sets it on [orderId]. */
    suspend fun validateOrderAddress(orderId: String, address: UserAddress): Result<UserAddressValidationResponse> =
        apiCall { api.validateAndSetOrderAddress(orderId, address) }
}
