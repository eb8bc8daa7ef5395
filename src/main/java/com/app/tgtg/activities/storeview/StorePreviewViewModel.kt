/*
 * Holds the state of the store preview sheet: four navigation arguments read once from the
 * SavedStateHandle, two LiveData pairs for the store and for a failure, and a helper that turns
 * the map's search origin into a LatLngInfo. Nothing in this class writes the two public mutable
 * LiveData; each read-only field exposes the same object as its mutable twin.
 */
package com.app.tgtg.activities.storeview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.db.orders.MapRepository
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import repository.CheckoutConfigHolder
import repository.StoreRepository
import tracking.EventTrackingManager

/** The store preview sheet's state: the store from the arguments and its preview or failure. */
class StorePreviewViewModel(
    val userRepository: CheckoutConfigHolder,
    val storeRepository: StoreRepository,
    val eventTrackingManager: EventTrackingManager,
    private val mapRepository: MapRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Each argument is read once at construction and is null when its key is absent; the keys are
     * the constants below.
     */
    val storeId: String? = savedStateHandle[STORE_ID]
    val openedFrom: String? = savedStateHandle[OPENED_FROM]
    val displayType: String? = savedStateHandle[DISPLAY_TYPE]
    val fillerType: String? = savedStateHandle[FILLER_TYPE]

    val mutableLatLngInfo = MutableLiveData<StoreInformation?>()
    val latLngInfo: LiveData<StoreInformation?> = mutableLatLngInfo
    /**
     * Holds a Throwable; loading is the same object typed read-only.
     */
    val mutableLoading = MutableLiveData<Throwable>()
    val loading: LiveData<Throwable> = mutableLoading

    /**
     * Reads the current search origin on each call and copies only its latitude and longitude into
     * a new LatLngInfo.
     */
    fun fetchLocation(): LatLngInfo = mapRepository.searchOrigin().let { LatLngInfo(it.latitude, it.longitude) }

    companion object {
        /**
         * Keys into the SavedStateHandle, so they must match the argument names the sheet is
         * opened with.
         */
        const val STORE_ID = "storeId"
        const val OPENED_FROM = "openedFrom"
        const val DISPLAY_TYPE = "displayType"
        const val FILLER_TYPE = "fillerType"
    }
}
