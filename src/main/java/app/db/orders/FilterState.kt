package app.db.orders

import filters.FilterPreferences

/** The Browse and Discover filters, shared by the screens for the whole process. */
class FilterState {
    var filters: FilterPreferences = FilterPreferences()

    val preferences: FilterPreferences
        get() = filters

    val getModel: FilterPreferences
        get() = filters

    val filter: FilterPreferences
        get() = filters

    /** The search session Browse runs; inactive until a search is handed over to Browse. */
    var searchState: SearchState = SearchState(false)

    fun updateFilter(preferences: FilterPreferences) {
        filters = preferences
    }

    val defaults: FilterPreferences = FilterPreferences()
}
