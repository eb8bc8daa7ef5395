package app.filters

import filters.FilterPreferences

/**
 * Observers of the filter sheet: kinds 0 to 4 redraw one section from the published preferences
 * (0 pick-up time, 1 pick-up day, 2 hide sold out, 3 food types, 4 diet), kind 5 shows a result count.
 */
class CharityComponent(private val fragment: FiltersBottomSheetFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = fragment.binding ?: return
        if (fragment.view == null || value == null) return
        when (kind) {
            0 -> binding.collectionTimeDescription.text =
                fragment.formatCollectionTime((value as FilterPreferences).collectionTimes)
            1 -> fragment.updateCollectionDayOptions(value as FilterPreferences)
            2 -> binding.hideSoldOutCheckbox.isChecked = (value as FilterPreferences).hideSoldOut
            3 -> fragment.updateFoodTypeOptions(value as FilterPreferences)
            4 -> fragment.updateDietaryOptions(value as FilterPreferences)
            else -> fragment.updateShowResultsLabel(value.toString())
        }
    }
}
