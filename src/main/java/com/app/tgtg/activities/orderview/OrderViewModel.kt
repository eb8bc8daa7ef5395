/*
 * Holds one order screen's state. load fetches the order by id into order and, when the order says
 * its charity pickup document exists, also fetches that document's address. redeem and cancel send
 * the loaded order's id to the backend and report through redeemed, changed, refused and error.
 * The id lives in the SavedStateHandle, so reloadAfterRating can fetch the same order again.
 */
package com.app.tgtg.activities.orderview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.navigation.OrderNavigation.EXTRA_ORDER_ID
import app.rating.ImageLoader
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import experiments.ExperimentManager
import kotlinx.coroutines.launch
import profile.ProfileRepository
import repository.CheckoutConfigHolder
import repository.apiCall
import tracking.EventTrackingManager

class OrderViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val profileRepository: ProfileRepository,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val apiService: ApiService,
    private val imageLoader: ImageLoader,
    private val experimentManager: ExperimentManager,
) : ViewModel() {
    val order = MutableLiveData<Order?>()
    /** True once the order was collected through the collect sheet. */
    val redeemed = MutableLiveData<Boolean>()
    /** A redeem or cancel the backend refused, by its answer's state. */
    val refused = MutableLiveData<String>()
    /** True once a redeem or cancel changed the order. */
    val changed = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable>()
    /** Where a collected charity order's pickup document is, once the server has made it. */
    val pickupDocumentUrl = MutableLiveData<String>()

    /**
     * Null until load has run in this saved state.
     */
    val orderId: String? get() = savedStateHandle.get<String>(EXTRA_ORDER_ID)

    fun load(orderId: String) {
        // Stored before the fetch, so the id is kept even if the request fails.
        savedStateHandle[EXTRA_ORDER_ID] = orderId
        viewModelScope.launch {
            // A successful answer without an order keeps the previously shown one.
            apiCall { apiService.getOrder(orderId) }
                .onSuccess { result -> result.order?.let { order.value = it } }
                .onFailure { error.value = it }
            // Reads order.value after the fetch, so when the fetch fails, the order loaded before
            // decides whether the document is requested.
            if (order.value?.additionalOrderInformation?.pickupDocumentHasBeenGenerated == true) {
                // A failed or empty answer here is ignored and leaves pickupDocumentUrl as it was.
                apiCall { apiService.getCharityPickupDocumentUrl(orderId) }.onSuccess { it.url?.let(pickupDocumentUrl::setValue) }
            }
        }
    }

    /** Loads the order again once the rating screen's answers (the repository's rateOrderJob) are posted. */
    fun reloadAfterRating() {
        viewModelScope.launch {
            // With no rating job this does not wait and reloads at once.
            profileRepository.rateOrderJob?.join()
            orderId?.let(::load)
        }
    }

    fun redeem() {
        // Does nothing until an order is loaded.
        val id = order.value?.orderId ?: return
        viewModelScope.launch {
            apiCall { apiService.redeemOrder(id, RedeemOrderRequest()) }
                .onSuccess { response ->
                    if (response.state == SUCCESS) redeemed.value = true
                    response.order?.let { order.value = it }
                    if (response.state == SUCCESS) {
                        changed.value = true
                    } else {
                        refused.value = response.state
                    }
                }
                .onFailure { error.value = it }
        }
    }

    fun cancel() {
        val id = order.value?.orderId ?: return
        viewModelScope.launch {
            apiCall { apiService.cancelOrder(id, CancelOrderRequest()) }
                .onSuccess { response ->
                    response.order?.let { order.value = it }
                    if (response.state == SUCCESS) changed.value = true else refused.value = response.state
                }
                .onFailure { error.value = it }
        }
    }

    private companion object {
        const val SUCCESS = "SUCCESS"
    }
}
