/*
 * Resets one part of the shared FilterPreferences when a view is clicked, and the part is picked
 * by kind. Kind 0 empties the search term, kind 1 shows sold-out items again, and any other value
 * clears the collection days and the time range.
 */
package app.browse.filter

import android.view.View
import filters.FilterPreferences
import filters.FilterTimeRangePreference

class ClearFilterHandler(
        private val filter: FilterPreferences,
        private val kind: Int
) : (View) -> Unit {

    companion object {
        private const val KIND_LABEL = 0
        private const val KIND_SECONDARY_LABEL = 1
    }

    override fun invoke(v: View) {
        when (kind) {
            KIND_LABEL -> {
                filter.searchTerm = ""
            }
            KIND_SECONDARY_LABEL -> {
                filter.hideSoldOut = false
            }
            else -> {
                filter.collectionDays.clear()
                // Restores the time range to the full span from 0.0 to 24.0.
                FilterTimeRangePreference.setRangeToFilter(filter.times,
                    listOf(0.0f, 24.0f))
            }
        }
    }
}
