/*
 * Drives the embedded checkout sheet for the item held in the saved state: it loads prices and
 * payment methods, reserves an order, checks a delivery address, and can abort the order or delete
 * a saved method. Every call goes through PaymentCheckoutData, and its Result becomes LiveData or
 * one-shot LiveEvent signals for the screen, with all failures sent to the price error stream. The
 * reserved order id lives both in pendingOrderId and under "orderId" in the SavedStateHandle, so
 * readers fall back to the handle after recreation.
 */
package com.app.tgtg.activities.checkout.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import address.AddressFieldSpec
import app.checkout.adyen.PaymentCheckoutData
import app.payment.PaymentMethodWrapper
import pricing.formatPrice
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.requests.PriceCalculationsRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import events.LiveEvent
import kotlinx.coroutines.launch
import repository.CheckoutConfigHolder
import tracking.AnalyticsEvent
import tracking.EventTrackingManager

class EmbeddedCheckoutViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val paymentCheckoutData: PaymentCheckoutData,
) : ViewModel() {

    val savedState: SavedStateHandle get() = savedStateHandle
    val analytics: EventTrackingManager get() = eventTrackingManager
    val settingsRepository = CheckoutSettingsRepository()

    var isDonation = false
    /**
     * loadPaymentMethods prices and startOrder reserves this quantity, so set it before calling
     * them.
     */
    var quantity = 1
    var isAborting = false
    var brainTreeToken: String? = null

    /** The chosen method, null until the user picks one. */
    var paymentMethods: PaymentMethods? = null

    /**
     * Set only by a successful startOrder and cleared by clearOrder; it is not restored after
     * recreation, hence the saved-state fallbacks.
     */
    var pendingOrderId: String? = null
        private set
    var currentStep = 0
        private set

    private var methods: List<PaymentMethods>? = null
    /**
     * Receives the failure of every network call in this class, not only price loading.
     */
    private val priceErrors = MutableLiveData<Throwable>()

    /** Abort results. */
    val recurringEvent = LiveEvent<AbortState>()
    val orderErrorEvent = LiveEvent<CreateOrderState>()
    /** The methods offered, for the icon row. */
    val happyFlowEvent = MutableLiveData<List<PaymentMethods>>()
    /** An order was reserved: true to pay with the selected method, false to choose one first. */
    val googlePayEvent = LiveEvent<Boolean>()
    /** True when reserving failed for an unexpected reason. */
    val defaultFlowEvent = LiveEvent<Boolean>()
    /** A saved method was deleted (true) or could not be (false), with its list position. */
    val paymentMethodFlowEvent = LiveEvent<Pair<Boolean, Int>>()
    val paymentOtherFlowEvent = LiveEvent<PaymentMethodsState>()

    val isPriceLoaded: Boolean get() = paymentCheckoutData.priceSpecifications != null

    val shouldLoadPaymentMethods: Boolean get() = currentItem() != null

    /** Delivered items need an accepted address before paying. */
    val isManufactureRequired: Boolean get() = isDelivery() && pendingOrderId != null && userAddress == null

    fun priceUpdates(): LiveData<Throwable> = priceErrors

    /**
     * Read from the "item" key, the same key EmptyInitializer uses for the sheet's arguments; null
     * when absent.
     */
    fun currentItem(): Item? = savedStateHandle.get<Item>("item")

    fun item(): Item? = currentItem()

    fun orderId(): String? = pendingOrderId

    val orderId: String? get() = pendingOrderId ?: savedStateHandle.get<String>("orderId")
    val item: Item? get() = currentItem()
    val donation: Boolean get() = isDonation

    /** After a payment form's error: the selected way to pay is chosen again. */
    fun resetState() {
        // Only the in-memory choice is cleared; the "selectedPaymentMethod" saved-state entry
        // stays.
        paymentMethods = null
    }

    fun storeName(): String? = currentItem()?.store?.storeName

    fun isDelivery(): Boolean = currentItem()?.itemType == ItemType.MANUFACTURER

    fun isCharity(): Boolean = currentItem()?.itemType == ItemType.CHARITY

    fun priceFor(quantity: Int): PriceSpecification? =
        paymentCheckoutData.priceSpecifications?.forQuantity(quantity)

    fun formatPrice(quantity: Int): String = priceFor(quantity)?.total?.formatPrice(1).orEmpty()

    /**
     * Example: a total of 1250 minor units with 2 decimals in EUR gives "EUR 12.50"; without a
     * currency the trim leaves "12.50"; without a price, quantity 3 gives "3".
     */
    fun donationLabel(quantity: Int): String =
        priceFor(quantity)?.total?.let { price ->
            val amount = java.math.BigDecimal.valueOf(price.minorUnits.toLong(), price.decimals)
            "${price.currency.orEmpty()} ${amount.toPlainString()}".trim()
        } ?: quantity.toString()

    fun availablePaymentMethods(): List<PaymentMethods>? = methods

    fun recurringPaymentMethods(): List<PaymentMethods>? = methods?.filter { it.recurringInfo != null }

    fun hasRecurringPaymentMethod(): Boolean = !recurringPaymentMethods().isNullOrEmpty()

    /**
     * Methods of the saved provider type that also carry recurringInfo count as recurring, not
     * saved.
     */
    fun savedPaymentMethods(): List<PaymentMethods>? =
        methods?.filter { it.providerType == SAVED_METHOD && it.recurringInfo == null }

    fun hasSavedPaymentMethod(): Boolean = !savedPaymentMethods().isNullOrEmpty()

    /** The option list: saved methods first, then the others, each group under a header. */
    fun paymentMethodWrappers(): List<PaymentMethodWrapper> {
        val all = methods ?: return emptyList()
        // This split checks only the provider type, so recurring saved methods appear here; server
        // order is kept within each group.
        val (saved, others) = all.partition { it.providerType == SAVED_METHOD }
        val rows = ArrayList<PaymentMethodWrapper>()
        // Example: [saved A, card B, card C] gives header, A, header, B, C; a group with no
        // methods gets no header.
        if (saved.isNotEmpty()) {
            rows.add(PaymentMethodWrapper(null, PaymentMethodWrapper.TYPE_HEADER))
            saved.mapTo(rows) { PaymentMethodWrapper(it, PaymentMethodWrapper.TYPE_SAVED) }
        }
        if (others.isNotEmpty()) {
            rows.add(PaymentMethodWrapper(null, PaymentMethodWrapper.TYPE_HEADER))
            others.mapTo(rows) { PaymentMethodWrapper(it, PaymentMethodWrapper.TYPE_METHOD) }
        }
        return rows
    }

    fun selectPaymentMethod(method: PaymentMethods) {
        paymentMethods = method
        // The method is also stored in the saved state, so it must be a type a Bundle accepts.
        savedStateHandle["selectedPaymentMethod"] = method
    }

    fun onStepChanged(step: Int) {
        currentStep = step
    }

    fun track(event: AnalyticsEvent, params: Map<*, Any?>?) = eventTrackingManager.trackEvent(event, params)

    /**
     * Does nothing without an item; a price failure does not stop the method request, and both
     * failures go to priceErrors.
     */
    suspend fun loadPaymentMethods() {
        val itemId = currentItem()?.information?.itemId ?: return
        paymentCheckoutData.loadPriceSpecifications(itemId, PriceCalculationsRequest(quantity))
            .onFailure { priceErrors.value = it }
        paymentCheckoutData.loadPaymentMethods(itemId)
            .onSuccess { response ->
                methods = response.paymentMethods
                // A successful empty answer is reported as NO_PAYMENT_METHODS_AVAILABLE without
                // touching happyFlowEvent; any other answer posts the list and forwards its state,
                // even when it is not SUCCESS.
                if (response.state == PaymentMethodsState.SUCCESS && response.paymentMethods.isEmpty()) {
                    paymentOtherFlowEvent.value = PaymentMethodsState.NO_PAYMENT_METHODS_AVAILABLE
                } else {
                    // happyFlowEvent is a MutableLiveData, so this must run on the main thread.
                    happyFlowEvent.value = response.paymentMethods
                    paymentOtherFlowEvent.value = response.state
                }
            }
            .onFailure { priceErrors.value = it }
    }

    /** Reserves the chosen quantity; [hasPaymentMethod] tells whether a method is already chosen. */
    fun startOrder(hasPaymentMethod: Boolean) {
        // Without an item nothing is sent and no event fires.
        val itemId = currentItem()?.information?.itemId ?: return
        viewModelScope.launch {
            paymentCheckoutData.createOrder(itemId, quantity)
                .onSuccess { response ->
                    val orderId = response.order?.orderId
                    // SUCCESS or ALREADY_EXISTS with an order id reserves it; every other state
                    // goes to orderErrorEvent, including ALREADY_EXISTS without an id; SUCCESS
                    // without an id fires defaultFlowEvent.
                    if ((response.state == CreateOrderState.SUCCESS || response.state == CreateOrderState.ALREADY_EXISTS) && orderId != null) {
                        pendingOrderId = orderId
                        savedStateHandle["orderId"] = orderId
                        googlePayEvent.value = hasPaymentMethod
                    } else if (response.state != CreateOrderState.SUCCESS) {
                        orderErrorEvent.value = response.state
                    } else {
                        defaultFlowEvent.value = true
                    }
                }
                .onFailure { priceErrors.value = it }
        }
    }

    /** The result comes through recurringEvent. */
    fun abortOrder() {
        // With no order id in memory or saved state it returns before isAborting is set.
        val orderId = pendingOrderId ?: savedStateHandle.get<String>("orderId") ?: return
        isAborting = true
        viewModelScope.launch {
            paymentCheckoutData.abortOrder(orderId)
                .onSuccess {
                    clearOrder()
                    recurringEvent.value = it.state
                }
                .onFailure { priceErrors.value = it }
        }
    }

    fun deleteSavedPaymentMethod(method: PaymentMethods, position: Int) {
        // The card identifier wins over the recurring id; with neither, nothing is sent and no
        // event fires.
        val id = method.cardIdentifier ?: method.recurringInfo?.recurringId ?: return
        viewModelScope.launch {
            val deleted = paymentCheckoutData.deletePaymentMethod(id).isSuccess
            if (deleted) {
                // Removed by equality; a removed method that was selected is unselected.
                methods = methods?.filterNot { it == method }
                if (paymentMethods == method) paymentMethods = null
            }
            // Posted on both outcomes with the row's position so the list can update that row.
            paymentMethodFlowEvent.value = deleted to position
        }
    }

    /** The delivery address the backend accepted for the pending order. */
    var userAddress: UserAddress? = null
    /** An address that was not accepted; the address form shows it once more. */
    var pendingAddress: UserAddress? = null
    var validationResponse: UserAddressValidationResponse? = null
    val addressValidation = LiveEvent<Boolean>()
    /** The answer when the entered address is not accepted (or could not be checked). */
    val addressRejected = LiveEvent<UserAddressValidationResponse>()

    /**
     * Null when the item, its store address or the pickup country's ISO code is missing.
     */
    val addressFieldSpecs: List<AddressFieldSpec>?
        get() = currentItem()?.store?.storeLocation?.address?.pickupCountry?.isoCode
            ?.let { AddressFieldSpec.forCountry(it) }

    /** Checks [address] and sets it on the pending order. */
    fun validateAddress(address: UserAddress) {
        val orderId = pendingOrderId ?: savedStateHandle.get<String>("orderId")
        viewModelScope.launch {
            // Without an order id no request is made and the address counts as rejected with an
            // empty response.
            val response = if (orderId == null) null
            else paymentCheckoutData.validateOrderAddress(orderId, address).getOrNull()
            // Only an explicit isValid true accepts; a failed call or null answer keeps the
            // address in pendingAddress.
            if (response?.isValid == true) {
                userAddress = address
                addressValidation.value = true
            } else {
                pendingAddress = address
                addressRejected.value = response ?: UserAddressValidationResponse()
            }
        }
    }

    fun clearOrder() {
        pendingOrderId = null
        savedStateHandle.remove<String>("orderId")
    }

    private companion object {
        const val SAVED_METHOD = "adyenSavedPaymentMethod"
    }
}
