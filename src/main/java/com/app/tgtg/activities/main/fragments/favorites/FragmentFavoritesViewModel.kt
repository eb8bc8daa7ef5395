package com.app.tgtg.activities.main.fragments.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiService
import device.DeviceInfo
import item.ItemWrapper
import repository.CheckoutConfigHolder
import repository.FavoritesRepository
import repository.ItemRepository
import repository.ManufacturerRepository
import app.events.Event
import errors.ErrorState
import livedata.ObservableLiveData
import tracking.EventTrackingManager

class FragmentFavoritesViewModel(
    private val itemRepository: FavoritesRepository,
    favoritesRepository: ManufacturerRepository,
    private val apiService: ApiService,
    private val eventRepository: ItemRepository,
    val userRepository: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val favouriteWidgetRepository: DeviceInfo
) : ViewModel() {

    var currentPage = 0
    /**
     * Taken from favoritesRepository once, when the view model is built.
     */
    val favorites = favoritesRepository.favorites
    var isLoading = false
    var isLastPage = false
    /** How often the list started again; a page asked for before the last start is not shown. */
    @Volatile var refreshes = 0

    val items = MutableLiveData<Event<List<ItemWrapper>>?>()
    /**
     * Starts at false, so observers get a value as soon as they subscribe.
     */
    val isLoadingState = MutableLiveData<Boolean>().apply { value = false }
    val error = MutableLiveData<Event<ErrorState>>()
    val emptyState = MutableLiveData<Event<Boolean>?>()
    val navigationEvent = MutableLiveData<Event<Any>?>()

    /**
     * Same paging values as the manufacturer view model: up to 50 items per request, and a
     * threshold of 10 compared against currentPage.
     */
    val pageSize = 50
    val prefetchThreshold = 10
    val pageLoadFirstScreenThreshold get() = prefetchThreshold

    /** One page of favourites at a time; the screen appends each page it gets. */
    val favoriteItems = MutableLiveData<Event<List<ItemWrapper>>>()
    val firstScreenHasToFetchImage = MutableLiveData<Boolean>()
    val screenTitle = MutableLiveData<String>()
    /** Fired after a favourite was changed on the server. */
    val openFavoritesValue = ObservableLiveData<Unit>()
    val bucketRepository get() = itemRepository
    val repository get() = eventRepository
    val analytics get() = eventTrackingManager
    /** Takes the impressions of the listed favourites. */
    val tracker get() = eventRepository

}
