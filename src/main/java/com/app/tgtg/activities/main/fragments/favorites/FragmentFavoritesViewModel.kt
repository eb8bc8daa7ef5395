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
import state.ViewState
import tracking.EventTrackingManager

class FragmentFavoritesViewModel(
    private val itemRepository: FavoritesRepository,
    favoritesRepository: ManufacturerRepository,
    private val apiService: ApiService,
    private val eventRepository: ItemRepository,
    private val userRepository: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val favouriteWidgetRepository: DeviceInfo
) : ViewModel() {

    var currentPage = 0
    /**
     * Taken from favoritesRepository once, when the view model is built.
     */
    val favorites = favoritesRepository.favorites
    var isLoading = false
    private var isLastPage = false

    val items = MutableLiveData<ViewState<List<ItemWrapper>>?>()
    /**
     * Starts at false, so observers get a value as soon as they subscribe.
     */
    val isLoadingState = MutableLiveData<Boolean>().apply { value = false }
    val error = MutableLiveData<ViewState<Any>?>()
    val emptyState = MutableLiveData<ViewState<Boolean>?>()
    val navigationEvent = MutableLiveData<ViewState<Any>?>()

    /**
     * Same paging values as the manufacturer view model: up to 50 items per request, and a
     * threshold of 10 compared against currentPage.
     */
    private val pageSize = 50
    private val prefetchThreshold = 10

}
