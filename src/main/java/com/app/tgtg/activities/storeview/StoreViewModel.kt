/*
 * Loads one store for the store page. load reads the map's search origin, builds a StoreRequest
 * from the store id, the user's id and that origin, and sets store on success or error on failure.
 * Both LiveData are set from viewModelScope, and each call to load starts a new request.
 */
package com.app.tgtg.activities.storeview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.orders.MapRepository
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.store.requests.StoreRequest
import kotlinx.coroutines.launch
import repository.CheckoutConfigHolder
import repository.StoreRepository
import tracking.EventTrackingManager

class StoreViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val storeRepository: StoreRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val mapRepository: MapRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /** The store to show, from the screen's "storeId" extra. */
    val storeId: String? = savedStateHandle["storeId"]

    private val mutableStore = MutableLiveData<StoreInformation>()
    val store: LiveData<StoreInformation> = mutableStore
    private val mutableError = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = mutableError

    /** Loads the store with its items, its distance seen from the chosen place. */
    fun load() {
        // A null id returns before anything is launched, so neither LiveData changes.
        val id = storeId ?: return
        viewModelScope.launch {
            // The origin is read again on every load, so a changed search location gives a new
            // distance.
            val location = mapRepository.searchOrigin()
            val request = StoreRequest(id, userId = checkoutConfigHolder.getUser().userId, origin = LatLngInfo(location.latitude, location.longitude))
            storeRepository.fetchStore(id, request)
                .onSuccess { mutableStore.value = it }
                .onFailure { mutableError.value = it }
        }
    }
}
