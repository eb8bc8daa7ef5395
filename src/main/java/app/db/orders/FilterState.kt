package app.db.orders

import filters.FilterPreferences

/** The Browse and Discover filters, shared by the screens for the whole process. */
class FilterState {
    var filters: FilterPreferences = FilterPreferences()

    /** The filters as the filter sheet edits them. */
    val preferences: FilterPreferences
        get() = filters

    val getModel: FilterPreferences
        get() = filters

    /** The filters with nothing chosen. */
    val defaults: FilterPreferences = FilterPreferences()
}
