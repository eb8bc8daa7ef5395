package com.app.tgtg.activities.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.browse.AppFilters
import app.db.orders.FilterState
import app.events.Event
import filters.FilterPreferences
import tracking.EventTrackingManager

class FiltersViewModel(
    val filterState: FilterState,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    val filtersModel: FilterState
        get() = filterState

    val value: FilterState
        get() = filterState

    val analyticsRepo: EventTrackingManager
        get() = eventTrackingManager

    // Each section of the filter sheet publishes the edited preferences on its own LiveData.
    val collectionTimes = lazy { MutableLiveData<FilterPreferences>() }
    val collectionDays = lazy { MutableLiveData<FilterPreferences>() }
    val hideSoldOut = lazy { MutableLiveData<FilterPreferences>() }
    val foodTypes = lazy { MutableLiveData<FilterPreferences>() }
    val dietPreferences = lazy { MutableLiveData<FilterPreferences>() }

    /** Fired when the results have to be reloaded with the current filters. */
    val applyFilters = MutableLiveData<Event<Unit>>()

    private val applyCount = MutableLiveData<Int>()

    /** The filters each time they are applied; Browse reloads its page on each. */
    val filtersUpdate = MutableLiveData<AppFilters>()

    /** The filters saved by the last apply, restored when Browse is shown again. */
    private var savedFilters: FilterPreferences? = null

    /** Applies the current filters: saves them, counts them and tells the screens; [reload] also fires applyFilters. */
    fun applyFilters(reload: Boolean) {
        savedFilters = FilterPreferences(false).also { it.copyFrom(filterState.filter) }
        filtersUpdate.value = AppFilters(listOf(filterMap(filterState.filter)))
        applyCount.value = activeFilterCount(filterState.filter)
        if (reload) applyFilters.value = Event(Unit)
    }

    /** Puts back the filters of the last apply, if any. */
    fun restoreFilters() {
        savedFilters?.let { filterState.filter.copyFrom(it) }
        init()
    }

    private fun filterMap(preferences: FilterPreferences): Map<String, Any> = mapOf(
        "searchQuery" to preferences.searchQuery,
        "hideSoldOut" to preferences.hideSoldOut,
        "collectionDays" to preferences.collectionDays.toList(),
        "collectionTimes" to preferences.collectionTimes,
        "filterCategories" to preferences.filterCategories.toList(),
        "dietCategories" to preferences.dietCategories.toList(),
        "sortOption" to preferences.sortOption,
    )

    /** How many filter groups narrow the results. */
    val getApplyCount: LiveData<Int>
        get() = applyCount

    /** Publishes the stored filters to the sheet's sections and the count. */
    fun init() {
        val preferences = filterState.preferences
        collectionTimes.value.value = preferences
        collectionDays.value.value = preferences
        hideSoldOut.value.value = preferences
        foodTypes.value.value = preferences
        dietPreferences.value.value = preferences
        applyCount.value = activeFilterCount(preferences)
    }

    /** Puts every filter back to its default; with [apply] the results are reloaded. */
    fun resetFilters(apply: Boolean) {
        filterState.preferences.copyFrom(filterState.defaults)
        init()
        if (apply) applyFilters.value = Event(Unit)
    }

    private fun activeFilterCount(preferences: FilterPreferences): Int =
        listOf(
            preferences.hideSoldOut,
            preferences.collectionDays.isNotEmpty(),
            preferences.collectionTimes.isBetween(),
            preferences.filterCategories.isNotEmpty(),
            preferences.dietCategories.isNotEmpty(),
        ).count { it }
}
