/*
 * Mutable holder of the user's Browse search and filter choices: query text, sold-out hiding,
 * days, time range, categories, diets and sort. Many properties are aliases that read and write
 * the same backing fields, so changing one alias changes them all. copyFrom moves a full set of
 * choices from one instance to another.
 */
package filters

import app.preferences.CollectionDay
import app.preferences.CollectionTimeRange
import categories.DietCategory
import categories.FilterCategory

class FilterPreferences {
    var searchQuery: String = ""

    /** The Browse search field's name for [searchQuery]. */
    var searchTerm: String
        get() = searchQuery
        set(value) { searchQuery = value }
    var hideSoldOut: Boolean = false
    val collectionDays: MutableSet<CollectionDay> = mutableSetOf()
    var collectionTimes: CollectionTimeRange = CollectionTimeRange()
    val filterCategories: MutableSet<FilterCategory> = mutableSetOf()
    val dietCategories: MutableSet<DietCategory> = mutableSetOf()
    /**
     * Defaults to relevance; sortType reads the same value.
     */
    var sortOption: SortOption = SortOption.RELEVANCE

    /** Cleared once the filters have been set up on the first start of the app. */
    var isFirstAppRun: Boolean = true

    val sortType: SortOption
        get() = sortOption

    constructor()

    /**
     * Builds the default choices with only the first-run flag set by the caller.
     */
    constructor(isFirstAppRun: Boolean) {
        this.isFirstAppRun = isFirstAppRun
    }

    /** Set when another screen hands a search over to Browse; Browse consumes it once. */
    var hasPendingSearch: Boolean = false

    var query: String
        get() = searchQuery
        set(value) { searchQuery = value }

    val categories: MutableSet<FilterCategory>
        get() = filterCategories

    val foodCategories: MutableSet<FilterCategory>
        get() = filterCategories

    val preferences: MutableSet<DietCategory>
        get() = dietCategories

    val dietFilters: MutableSet<DietCategory>
        get() = dietCategories

    val timeRange: CollectionTimeRange
        get() = collectionTimes

    /**
     * A new wrapper is made on each read, bound to this object, so setting its range writes
     * collectionTimes here.
     */
    val times: FilterTimeRangePreference
        get() = FilterTimeRangePreference(this)

    fun hasTimeRange(): Boolean = collectionTimes.isBetween()

    fun hasSearchQuery(): Boolean = hasSearch()

    fun hasSearch(): Boolean = searchQuery.isNotBlank()

    /**
     * Only the sold-out toggle counts here; hasActiveFilters also checks days, times and
     * categories, and neither method looks at search or sort.
     */
    fun hasFilter(): Boolean = hideSoldOut

    fun hasActiveFilters(): Boolean =
        hideSoldOut || collectionDays.isNotEmpty() || collectionTimes.isBetween() ||
            filterCategories.isNotEmpty() || dietCategories.isNotEmpty()

    fun isActive(): Boolean = hasActiveFilters()

    /** Copies every choice of [other] into this object; the first-run flag stays. */
    fun copyFrom(other: FilterPreferences) {
        searchQuery = other.searchQuery
        hideSoldOut = other.hideSoldOut
        // Set contents are replaced in place rather than the sets reassigned, because those fields
        // are vals that the alias getters return.
        collectionDays.clear()
        collectionDays.addAll(other.collectionDays)
        collectionTimes = other.collectionTimes
        filterCategories.clear()
        filterCategories.addAll(other.filterCategories)
        dietCategories.clear()
        dietCategories.addAll(other.dietCategories)
        sortOption = other.sortOption
    }
}
