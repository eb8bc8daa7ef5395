package filters

import app.preferences.CollectionTimeRange

/** The pick-up time range of [filter], as the chip row sets it. */
class FilterTimeRangePreference(val filter: FilterPreferences) {
    companion object {
        /** Sets [range]'s filter to the hours from the first to the last of [values]. */
        @JvmStatic
        fun setRangeToFilter(range: FilterTimeRangePreference, values: List<Float>) {
            range.filter.collectionTimes = CollectionTimeRange(values.first(), values.last())
        }
    }
}
