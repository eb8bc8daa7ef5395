/*
 * Loads the user's order history in the view model's scope and publishes either the list or the
 * failure through two LiveData fields that OrderListActivity observes.
 */
package com.app.tgtg.activities.tabmepage.impact.orderList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.Order
import kotlinx.coroutines.launch
import profile.ProfileRepository
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class OrderListViewModelNew(
    private val profileRepository: ProfileRepository,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    /** All the user's orders, newest first. */
    val orders = MutableLiveData<List<Order>>()
    /**
     * Holds the last load failure. Like orders, it is also delivered to observers that subscribe
     * later.
     */
    val error = MutableLiveData<Throwable>()

    fun load() {
        // Every call starts its own coroutine, so with overlapping loads the one that finishes
        // last wins. viewModelScope cancels a pending load when the view model is cleared.
        viewModelScope.launch {
            profileRepository.loadOrderHistory()
                .onSuccess { orders.value = it }
                .onFailure { error.value = it }
        }
    }
}
