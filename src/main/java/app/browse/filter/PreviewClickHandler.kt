/*
 * Applies one preset filter to the shared FilterPreferences when a preview is clicked. Each branch
 * first logs a filter-preview analytics event whose type names the preset, and then changes the
 * preferences. Kind 0 hides sold-out items, kind 1 adds meals, kind 2 adds baked goods, and any
 * other value makes vegetarian the diet.
 */
package app.browse.filter

import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import android.view.View
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView
import categories.DietCategory
import categories.FilterCategory
import filters.FilterPreferences

class PreviewClickHandler(
        private val filterListView: FilterListView,
        private val filter: FilterPreferences,
        private val kind: Int
) : (View) -> Unit {

    companion object {
        private const val KIND_HIDE_SOLD_OUT = 0
        private const val KIND_TOP_MEALS = 1
        private const val KIND_BREAD_PASTRY = 2
    }

    override fun invoke(v: View) {
        when (kind) {
            KIND_HIDE_SOLD_OUT -> {
                // Tracking goes through the list view's EventTrackingManager before the preference
                // changes.
                filterListView.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_FILTER_PREVIEW_CLICKED, AnalyticsParam.TYPE, "Hide_Soldout")
                filter.hideSoldOut = true
            }
            KIND_TOP_MEALS -> {
                filterListView.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_FILTER_PREVIEW_CLICKED, AnalyticsParam.TYPE, "Meals")
                // Adds to the categories already chosen rather than replacing them.
                filter.foodCategories.add(FilterCategory.MEAL)
            }
            KIND_BREAD_PASTRY -> {
                filterListView.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_FILTER_PREVIEW_CLICKED, AnalyticsParam.TYPE, "Bread_Pastry")
                filter.foodCategories.add(FilterCategory.BAKED_GOODS)
            }
            else -> {
                filterListView.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_FILTER_PREVIEW_CLICKED, AnalyticsParam.TYPE, "Vegetarian")
                // Unlike the category presets, this clears the other diet filters first, so
                // vegetarian becomes the only one.
                filter.dietFilters.clear()
                filter.dietFilters.add(DietCategory.VEGETARIAN)
            }
        }
    }
}
