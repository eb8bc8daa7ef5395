package app.filters

import android.view.View
import app.preferences.CollectionDay
import categories.DietCategory
import categories.FilterCategory

/**
 * Clicks of the filter sheet: 0 closes it, 1 applies the filters and closes it, 2 clears them,
 * 3 and 4 toggle today and tomorrow, 5 to 8 the food types, 9 and 10 the diets.
 */
class FilterClickListener(private val fragment: FiltersBottomSheetFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.dismiss()
            1 -> {
                fragment.filtersViewModel.applyFilters(true)
                fragment.dismiss()
            }
            2 -> {
                fragment.filtersViewModel.resetFilters(false)
                fragment.refreshResultsButton()
            }
            3 -> fragment.toggleCollectionDay(CollectionDay.TODAY)
            4 -> fragment.toggleCollectionDay(CollectionDay.TOMORROW)
            5 -> fragment.toggleFoodType(FilterCategory.MEAL)
            6 -> fragment.toggleFoodType(FilterCategory.BAKED_GOODS)
            7 -> fragment.toggleFoodType(FilterCategory.GROCERIES)
            8 -> fragment.toggleFoodType(FilterCategory.OTHER)
            9 -> fragment.toggleDietaryPreference(DietCategory.VEGETARIAN)
            else -> fragment.toggleDietaryPreference(DietCategory.VEGAN)
        }
    }
}
