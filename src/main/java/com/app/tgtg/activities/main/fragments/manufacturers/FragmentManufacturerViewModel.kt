/*
 * Loads manufacturer items one page at a time. loadPage checks the last-page guard and then
 * launches loadItemsPage on the IO dispatcher. That method shows the adapter's loading row on
 * Main, calls the repository, converts each result to an Item and posts it to items wrapped as a
 * base item, or posts an error. It then clears the loading state and, for the first page only,
 * tracks the screen with whether any item has stock. Items flagged new are sent to
 * markManufacturerTooltipAsSeen. rateParcel submits a rating and refreshes settings before calling
 * back.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerTooltipMarkAsSeenRequest
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import experiments.ExperimentManager
import errors.GenericError
import errors.NoInternetError
import item.ItemExtraType
import item.ItemWrapper
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.db.orders.MapRepository
import app.storeitem.ManufacturerPagingAdapter
import repository.CheckoutConfigHolder
import repository.FavoritesRepository
import repository.ItemRepository
import repository.apiCall
import app.events.Event
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager

class FragmentManufacturerViewModel(
    private val itemRepository: FavoritesRepository,
    private val userRepository: CheckoutConfigHolder,
    private val locationManager: MapRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val eventRepository: ItemRepository,
    private val apiService: ApiService,
    private val experimentManager: ExperimentManager
) : ViewModel() {

    /**
     * Sent with the screen-shown event and then cleared by trackScreenShown, so it goes only with
     * the next such event after it is set.
     */
    var openedFrom: String? = null
    var currentPage = 0
    var isLoading = false
        /**
         * loadPage sets this flag. loadItemsPage clears it after both a result and a thrown error.
         */
        private set
    var isLastPage = false

    /** The next page to load, as the manufacturer tab's paging names it. */
    var page: Int
        get() = currentPage
        set(value) {
            currentPage = value
        }
    /**
     * These are getters, so reading the fields declared below works once construction is done.
     * startPage is 1 and maxPage is 10.
     */
    val startPage get() = firstPage
    val maxPage get() = prefetchThreshold

    val impressionTracker get() = eventRepository

    val items = MutableLiveData<Event<List<ItemWrapper>>?>()
    val isLoadingState = MutableLiveData<Boolean>()
    val error = MutableLiveData<Event<Any>?>()
    val emptyState = MutableLiveData<Event<Boolean>?>()

    /**
     * Pages are numbered from 1. loadPage's guard and the first-page screen tracking both compare
     * against this value.
     */
    private val firstPage = 1
    val pageSize = 50
    private val prefetchThreshold = 10

    private suspend fun loadItemsPage(page: Int, pagingManufacturerAdapter: ManufacturerPagingAdapter) {
        // The coroutine runs on IO, so the adapter is touched only after switching to Main.
        withContext(Dispatchers.Main) { pagingManufacturerAdapter.showLoading() }
        // Stays empty when the request fails, so a failed first page is tracked with hasStock
        // false.
        var list: List<Item> = emptyList()
        try {
            val response = itemRepository.getManufacturerItems(
                ManufacturerItemsRequest(
                    userId = userRepository.getUser().userId,
                    countryIso = userRepository.getUser().countryIso,
                    pageSize = pageSize,
                    page = page,
                )
            )
            response.onSuccess { result ->
                val manufacturerItems = result.manufacturerItems
                // The last page is reached when a page comes back shorter than pageSize, for
                // example 37 of 50, or once currentPage passes 10. This uses currentPage, not the
                // page argument. A null list throws here and ends in the catch below as a
                // GenericError.
                isLastPage =
                    manufacturerItems!!.size < pageSize || currentPage > prefetchThreshold
                list = manufacturerItems.map {
                    Item(
                        displayName = it.displayName,
                        null,
                        distance = it.distance,
                        itemInformation = it.itemInformation,
                        itemsAvailable = it.itemsAvailable,
                        newItem = it.newItem,
                        null,
                        pickupLocation = it.pickupLocation,
                        purchaseEnd = it.purchaseEnd,
                        soldOutAt = it.soldOutAt,
                        storeInformation = it.storeInformation,
                        favorite = it.favorite,
                        sharingUrl = it.sharingUrl,
                        userPurchaseLimit = it.userPurchaseLimit,
                        nextSalesWindowPurchaseStart = it.nextSalesWindowPurchaseStart
                    )
                }
                // postValue is used because this code runs off the main thread.
                items.postValue(Event(list.map { ItemWrapper(it, ItemExtraType.BASE_ITEM) }))
                // The new parcels are marked once shown, so their "new" mark ends.
                val newItemIds = manufacturerItems.filter { it.newItem }.map { it.itemInformation.itemId }
                if (newItemIds.isNotEmpty()) {
                    // Only the ids of items flagged new are sent, and the call's result is not
                    // checked.
                    apiCall { apiService.markManufacturerTooltipAsSeen(ManufacturerTooltipMarkAsSeenRequest(newItemIds)) }
                }
            }
            // An UnknownHostException maps to NoInternetError, and any other failure maps to
            // GenericError.
            response.exceptionOrNull()?.let { ex ->
                error.postValue(
                    if (ex is UnknownHostException) Event(NoInternetError)
                    else Event(GenericError)
                )
            }
            isLoading = false
            isLoadingState.postValue(false)

            if (page == firstPage) {
                // An item counts as in stock only if it is not sold out, not past its sales, not
                // inactive today, and has more than 0 available.
                val itemHasStock = list.any {
                    it.itemState != ItemState.SOLD_OUT &&
                            it.itemState != ItemState.SALES_ENDED &&
                            it.itemState != ItemState.INACTIVE_TODAY &&
                            it.itemsAvailable > 0 }
                trackScreenShown(itemHasStock)
            }
        } catch (ex: Throwable) {
            isLoading = false
            isLoadingState.postValue(false)
            error.postValue(
                if (ex is UnknownHostException) Event(NoInternetError)
                else Event(GenericError)
            )
        }
    }

    /**
     * The guard skips the load only after page 1, when currentPage is above 1 and isLastPage is
     * set. For example, currentPage 3 with isLastPage true returns at once, while page 1 always
     * reloads.
     */
    fun loadPage(page: Int, pagingManufacturerAdapter: ManufacturerPagingAdapter) {
        isLoading = true
        if (currentPage > firstPage && isLastPage) {
            isLoading = false
            return
        }
        isLoadingState.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            loadItemsPage(page, pagingManufacturerAdapter)
        }
    }

    /**
     * Sends a parcel order's score (0 to 10); once taken, the parcels to rate are reread and [onRated] runs.
     */
    fun rateParcel(orderId: String, score: Int, onRated: () -> Unit) {
        viewModelScope.launch {
            apiCall { apiService.rateOrder(orderId, OrderRatingItem(Rating(score), Rating(), Rating())) }.onSuccess {
                // A failed settings refresh is swallowed, so onRated still runs. If rateOrder
                // fails, neither the refresh nor onRated runs.
                runCatching { userRepository.refreshSettings() }
                onRated()
            }
        }
    }

    fun trackScreenShown(hasStock: Boolean) {
        eventTrackingManager.trackEvent(
            AnalyticsEvent.SCREEN_DELIVERY, mapOf(
                AnalyticsParam.ABOUT_MAGIC_PARCEL_SHOWN to true,
                AnalyticsParam.HAS_STOCK to hasStock,
                AnalyticsParam.OPENED_FROM to openedFrom
            )
        )
        // Cleared so a later event does not repeat the old source.
        openedFrom = null
    }

}
