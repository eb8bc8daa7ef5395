/*
 * Holds the items of one Discover bucket for the browse screen. loadBucket fetches a single page
 * and publishes it. setFavorite sends an item's favourite flag and, on success, swaps that item
 * into the published list. Both run in viewModelScope, and failures change nothing.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.orders.AppSettings2
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import device.DeviceInfo
import kotlinx.coroutines.launch
import repository.FavoritesRepository
import repository.ItemRepository
import tracking.EventTrackingManager

class BrowseBucketViewModel(
    private val favoritesRepository: FavoritesRepository,
    private val itemRepository: ItemRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val savedStateHandle: SavedStateHandle,
    private val deviceInfo: DeviceInfo,
) : ViewModel() {

    val items = MutableLiveData<List<Item>>()

    /** Loads the first page of the bucket [fillerType]; a failure leaves the list as it is. */
    fun loadBucket(fillerType: String) {
        viewModelScope.launch {
            // The paging arguments are fixed at 0 and 50, and the radius is read from settings at
            // call time; nothing here loads further pages.
            favoritesRepository.fetchBucket(BucketFillerType(fillerType), SingleBucketPaging(0, 50), AppSettings2.selectedRadius())
                .onSuccess { response -> items.postValue(response.bucket.items) }
        }
    }

    /** Sends [item]'s favourite flag; once the server has it, the list shows it. */
    fun setFavorite(item: Item) {
        viewModelScope.launch {
            itemRepository.setFavorite(item.information.itemId, SetFavoriteRequest(item.favorite)).onSuccess {
                // Matches by item id and puts the passed item itself in that place; if nothing has
                // loaded yet, the value stays null.
                items.value = items.value?.map { if (it.information.itemId == item.information.itemId) item else it }
            }
        }
    }
}
