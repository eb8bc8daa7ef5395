/*
 * Holds the Browse list's state for its screen: the fetched, search, filter and favourite item
 * lists, the loading and paging flags, and the age-confirmation popup state kept in AppSettings2
 * settings. fetchItems records the page index and the current search origin before it launches the
 * repository call, so hasMoved can later compare a new origin with the one that was used. The age
 * flags are stored in the settings, while ageConformState is seeded from them on first use and
 * afterwards changes only through setAgeConformBSVisible. The companion helper wraps items into
 * BrowseItem rows whose callbacks point back at this view model.
 */
package com.app.tgtg.activities.main.fragments.browse.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import browse.BrowseItemCallback
import browse.TrackEventResultState
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import app.db.orders.FilterState
import app.db.orders.MapRepository
import device.DeviceInfo
import experiments.ExperimentManager
import favorites.FavoritesStore
import events.LiveEvent
import impressions.ImpressionEvent
import state.ScreenState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.db.orders.AppSettings2
import kotlinx.coroutines.launch
import app.browse2.BrowseItem
import logging.Logger
import repository.CheckoutConfigHolder
import repository.FavoritesRepository
import repository.ItemRepository
import repository.ManufacturerRepository
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager

class BrowseViewModel(
    private val itemRepository: FavoritesRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val locationManager: MapRepository,
    private val eventRepository: ItemRepository,
    private val filtersRepository: FilterState,
    private val userRepository: CheckoutConfigHolder,
    val experimentManager: ExperimentManager,
    favoritesRepository: ManufacturerRepository,
    private val favouriteWidgetRepository: DeviceInfo
) : ViewModel() {

    /**
     * Each of these shared flows is built on first access and keeps no replay, so only collectors
     * active at the moment of an emission receive it.
     */
    val loadingFlow by lazy { MutableSharedFlow<Unit>() }
    val errorFlow by lazy { MutableSharedFlow<Unit>() }
    val emptyFlow by lazy { MutableSharedFlow<Unit>() }
    val refreshFlow by lazy { MutableSharedFlow<Unit>() }
    val sortFlow by lazy { MutableSharedFlow<Unit>() }
    val loading = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val items = MutableLiveData<List<Item>>()
    val searchItems = MutableLiveData<List<Item>>()
    val filterItems = MutableLiveData<List<Item>>()
    val favoriteItems = MutableLiveData<List<LatLngInfo>>()
    val hasMore = MutableLiveData<Boolean>()
    val errorEvent = LiveEvent<ScreenState>()
    val resultsCount = MutableLiveData<Int>()

    /**
     * Milliseconds; isCacheStale doubles it, so results count as stale after 120000 ms.
     */
    val cacheTimeout = 60000

    val favorites: FavoritesStore = favoritesRepository.favorites

    var pageIndex = 0

    var isFetching = false

    /**
     * Origin used by the last fetchItems call; it stays null until the first fetch, which keeps
     * hasMoved false before then.
     */
    var lastLocation: LatLngInfo? = null

    var lastFetchTime: Long = 0

    var isRefreshPending = false

    /** The item a deep link asked Browse to show, if any; no age popup then. */
    var lastReferenceId: String? = null

    val hasLastReferenceId: Boolean
        get() = lastReferenceId != null

    private val settings get() = AppSettings2.settings

    /** The age popup is offered until the user has confirmed their age once. */
    val canShowAgeConformBottomSheet: Boolean
        get() = !settings.getBoolean(KEY_AGE_APPROVED, false)

    /**
     * Starts from the stored approval the first time it is read.
     */
    private val ageConformState by lazy { MutableStateFlow(settings.getBoolean(KEY_AGE_APPROVED, false)) }

    /** True once the user has confirmed their age or while the age popup is showing. */
    fun isUserApprovedAgeConform(): StateFlow<Boolean> = ageConformState

    /**
     * canShowAgeConformBottomSheet and setAgeConformBSVisible read this same key.
     */
    fun userApprovedAgeConform() {
        settings.edit().putBoolean(KEY_AGE_APPROVED, true).apply()
    }

    fun setUserShownAgeConformPopup() {
        settings.edit().putBoolean(KEY_AGE_POPUP_SHOWN, true).apply()
    }

    fun setAgeConformBSVisible(visible: Boolean) {
        // Example: with approval stored, visible false still gives true; without approval, visible
        // false gives false.
        ageConformState.value = visible || settings.getBoolean(KEY_AGE_APPROVED, false)
    }

    /**
     * LiveData.setValue must run on the main thread, so these defaults assume the view model is
     * created there; observers see false rather than null before any fetch.
     */
    init {
        loading.value = false
        refreshing.value = false
        hasMore.value = false
    }

    fun fetchItems(lng: Double, index: Int, location: Int) {
        Logger.log("fetchListItems $index")

        // postValue can be called from any thread; the launched block clears the flag once the
        // repository call returns.
        loading.postValue(true)
        pageIndex = location
        // Recorded before the fetch starts, so hasMoved compares later origins against this one.
        lastLocation = searchOrigin()
        viewModelScope.launch {
            items.postValue(itemRepository.fetchItems(index, lng, filtersRepository.filters))
            loading.postValue(false)
        }
    }

    /**
     * Converts the location repository's current origin into a LatLngInfo so it can be compared
     * with lastLocation by equality.
     */
    private fun searchOrigin() = locationManager.searchOrigin().let { LatLngInfo(it.latitude, it.longitude) }

    /** Whether searches now ask around another place than the last fetch did, as when the device moved under "Your location". */
    fun hasMoved() = lastLocation != null && lastLocation != searchOrigin()

    /**
     * True when no fetch time has been recorded (0) or at least 2 * 60000 = 120000 ms have passed;
     * e.g. a fetch 90000 ms ago still counts as fresh.
     */
    fun isCacheStale() = lastFetchTime == 0L || System.currentTimeMillis() - lastFetchTime >= cacheTimeout * 2

    fun trackImpression(event: ImpressionEvent) = eventRepository.addEvent(event)

    /** Asks the server for the opposite of the favourite state [item] shows; the shared favourites take the answer. */
    fun changeFavorite(item: Item) {
        viewModelScope.launch { eventRepository.setFavorite(item.information.itemId, SetFavoriteRequest(!item.favorite)) }
    }

    fun updateResultsCount(radius: Double) {
        viewModelScope.launch {
            // Only a successful count is posted; on failure resultsCount keeps its previous value.
            itemRepository.countItems(filtersRepository.filters, radius).onSuccess { resultsCount.postValue(it) }
        }
    }

    val isExperimentEnabled get() = experimentManager.isEnabled()

    fun trackEvent(event: AnalyticsEvent, eventData: Map<AnalyticsParam, Any?>? = null) {
        eventTrackingManager.trackEvent(event, eventData)
    }

    fun trackSearchResults(trackEventResultState: TrackEventResultState) {
        // Reads the filters at call time, so the search and filter flags match whatever
        // FilterState holds when the results screen is tracked.
        trackEvent(
            AnalyticsEvent.SCREEN_RESULTS,
            mapOf(
                AnalyticsParam.HAS_SEARCH to filtersRepository.filters.hasSearch(),
                AnalyticsParam.HAS_FILTER to filtersRepository.filters.hasFilter(),
                AnalyticsParam.STATE to trackEventResultState.value
            )
        )
    }

    companion object {
        private const val KEY_AGE_APPROVED = "ageConformApproved"
        private const val KEY_AGE_POPUP_SHOWN = "ageConformPopupShown"

        fun toItemViewModels(
            viewModel: BrowseViewModel,
            items: List<Item>?
        ): MutableList<BrowseItem> {
            // Null or empty input gives an empty but still mutable list; otherwise each item
            // becomes one BrowseItem in the same order, all with callbacks bound to the given view
            // model.
            val viewModels: MutableList<BrowseItem> = mutableListOf()
            if (!items.isNullOrEmpty()) {
                items.forEach { item ->
                    viewModels.add(BrowseItem(item, BrowseItemCallback(viewModel)))
                }
            }
            return viewModels
        }
    }
}
