/*
 * Keeps the filter sheet's LiveData in step with the shared FilterState and prepares what Browse
 * reloads from. init pushes the current preferences to every section and recounts the active
 * groups. applyFilters snapshots the applied filter, publishes it as an AppFilters map and can ask
 * for a reload. restoreFilters copies the snapshot back and reruns init. resetFilters copies the
 * defaults into the preferences, then reruns init.
 */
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

    // One LiveData per section of the filter sheet.
    val collectionTimes = lazy { MutableLiveData<FilterPreferences>() }
    val collectionDays = lazy { MutableLiveData<FilterPreferences>() }
    val hideSoldOut = lazy { MutableLiveData<FilterPreferences>() }
    val foodTypes = lazy { MutableLiveData<FilterPreferences>() }
    val dietPreferences = lazy { MutableLiveData<FilterPreferences>() }

    val applyFilters = MutableLiveData<Event<Unit>>()

    /**
     * Active filter groups, from 0 to 5, recomputed by init and applyFilters.
     */
    private val applyCount = MutableLiveData<Int>()

    /** Browse reloads its page on each. */
    val filtersUpdate = MutableLiveData<AppFilters>()

    /** Restored when Browse is shown again. */
    private var savedFilters: FilterPreferences? = null

    /** [reload] also fires applyFilters. */
    fun applyFilters(reload: Boolean) {
        savedFilters = FilterPreferences(false).also { it.copyFrom(filterState.filter) }
        // Browse receives one map, in a single-element list, built from filterState.filter and not
        // from preferences.
        filtersUpdate.value = AppFilters(listOf(filterMap(filterState.filter)))
        applyCount.value = activeFilterCount(filterState.filter)
        // Without reload, only filtersUpdate and the count change.
        if (reload) applyFilters.value = Event(Unit)
    }

    fun restoreFilters() {
        // With no snapshot, that is before the first applyFilters, only init runs.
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

    /** Counts filter groups, not single filters. */
    val getApplyCount: LiveData<Int>
        get() = applyCount

    fun init() {
        val preferences = filterState.preferences
        // Each section's LiveData is created on first access here, and all of them receive the
        // same preferences object.
        collectionTimes.value.value = preferences
        collectionDays.value.value = preferences
        hideSoldOut.value.value = preferences
        foodTypes.value.value = preferences
        dietPreferences.value.value = preferences
        applyCount.value = activeFilterCount(preferences)
    }

    /** With [apply] the results are reloaded. */
    fun resetFilters(apply: Boolean) {
        // The defaults go into preferences, and init then republishes them to every section.
        filterState.preferences.copyFrom(filterState.defaults)
        init()
        if (apply) applyFilters.value = Event(Unit)
    }

    /**
     * For example, hideSoldOut on, two filter categories and an empty diet set give 2.
     * collectionTimes counts only when isBetween is true.
     */
    private fun activeFilterCount(preferences: FilterPreferences): Int =
        listOf(
            preferences.hideSoldOut,
            preferences.collectionDays.isNotEmpty(),
            preferences.collectionTimes.isBetween(),
            preferences.filterCategories.isNotEmpty(),
            preferences.dietCategories.isNotEmpty(),
        ).count { it }
}
