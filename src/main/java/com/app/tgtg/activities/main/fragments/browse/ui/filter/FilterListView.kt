/*
 * Shows the browse filter as a horizontal row of chips built from a FilterPreferences object.
 * setSearchFilter stores the filter and passes it to the adapter. It must run before rebuildItems,
 * onSearchTextChanged or the filter getters, because the field is lateinit. rebuildItems turns the
 * filter into a new list of actions in a fixed order: fixed buttons, removal chips for options
 * that are set, "try" chips for common options that are not, then clear-all. The result replaces
 * the adapter's list wholesale, and of the callbacks only onFilterChanged is invoked in this
 * class.
 */
package com.app.tgtg.activities.main.fragments.browse.ui.filter

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.adapters.FilterListAdapter
import experiments.ExperimentManager
import filteritems.BaseFilterListView
import app.browse.filter.ClearAction
import app.browse.filter.ClearFilterHandler
import app.browse.filter.FilterClickHandler
import app.browse.filter.PreviewClickHandler
import app.browse.filter.FilterAction
import app.browse.filter.LabelAction
import app.browse.filter.PreviewAction
import app.browse.filter.SearchAction
import app.browse.filter.SecondaryLabelAction
import categories.DietCategory
import categories.FilterCategory
import filters.FilterPreferences
import tracking.EventTrackingManager

class FilterListView(context: Context, attrs: AttributeSet?) :
    BaseFilterListView(context, attrs, 0) {
    /**
     * A new list is assigned on each rebuildItems call, and the adapter is given that same list.
     */
    var items: ArrayList<FilterAction> = arrayListOf()
    private lateinit var searchFilter: FilterPreferences

    var onClearFilter: (() -> Unit)? = null
    /**
     * Invoked with 0L when typed text changes the query; while it is null the change goes
     * unreported.
     */
    var onFilterChanged: ((Long) -> Unit)? = null
    var onOpenFilter: (() -> Unit)? = null

    init {
        // setSearchFilter and rebuildItems cast the adapter back to FilterListAdapter, so it must
        // not be replaced by an adapter of another type.
        val adapter = FilterListAdapter()

        this.adapter = adapter
        this.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    /**
     * filter and currentFilter read the same instance. Only currentFilter can set it, and it does
     * so through setSearchFilter so the adapter stays in step.
     */
    val filter: FilterPreferences
        get() = searchFilter

    var currentFilter: FilterPreferences
        get() = searchFilter
        set(value) = setSearchFilter(value)

    /**
     * Does not rebuild the chips; call rebuildItems afterwards to show the new filter.
     */
    fun setSearchFilter(filter: FilterPreferences) {
        this.searchFilter = filter

        val adapter = adapter as FilterListAdapter
        adapter.filter = this.searchFilter
    }

    /**
     * Returns the adapter's item count, or 0 before an adapter is set.
     */
    val itemCount: Int
        get() = adapter?.itemCount ?: 0

    lateinit var experimentManager: ExperimentManager
    lateinit var eventTrackingManager: EventTrackingManager

    fun onSearchTextChanged(text: String) {
        // The keyboard is hidden only when the service is available and the context is an
        // Activity; with no focused view, a null token is passed.
        val inputManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputManager != null && context is Activity) {
            val view = (context as Activity).currentFocus
            inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
        }
        // A changed query is written into the filter and reported without a rebuild here; an
        // unchanged query just rebuilds the full row.
        if (text != searchFilter.query) {
            searchFilter.query = text
            onFilterChanged?.invoke(0L)
        } else {
            rebuildItems(false)
        }
    }

    fun rebuildItems(highlightNearBy: Boolean) {
        // With query "pizza", hideSoldOut on and categories [MEAL], the row holds eight chips.
        // They are the two fixed chips, the query chip, the hide-sold-out chip, the MEAL removal
        // chip, "try" chips for baked goods and vegetarian, and clear-all.
        items = ArrayList()
        // The filters button and the search field are always the first two chips.
        items.add(ClearAction(FilterClickHandler(this, 0)))
        items.add(SearchAction(FilterClickHandler(this, 1)))

        // When highlightNearBy is true (the search field is opening), only those two are shown.
        if (!highlightNearBy) {
            // The removal lambdas below capture this instance. If setSearchFilter later swaps
            // filters, chips built earlier still edit the old object until the next rebuild.
            val currentFilter = searchFilter
            if (currentFilter.hasSearchQuery()) {
                // Removal chips only change the filter; the row's adapter then reports the change,
                // as for the preview chips below.
                items.add(
                    SecondaryLabelAction(
                        String.format(
                            this@FilterListView.resources.getString(R.string.browse_filter_search),
                            currentFilter.query
                        ),
                        ClearFilterHandler(currentFilter, 0),
                    )
                )
            }
            if (currentFilter.hideSoldOut) {
                items.add(
                    SecondaryLabelAction(
                        this@FilterListView.resources.getString(
                            R.string.filter_hide_sold_out_header
                        ),
                        ClearFilterHandler(currentFilter, 1),
                    )
                )
            }

            if (currentFilter.hasTimeRange()) {
                items.add(
                    SecondaryLabelAction(
                        currentFilter.timeRange.toString(),
                        ClearFilterHandler(currentFilter, 2),
                    )
                )
            }

            if (currentFilter.categories.size > 0) {
                for (category in currentFilter.categories) {
                    // One chip per selected category, in the collection's iteration order. Tapping
                    // a chip removes that category from the captured filter directly.
                    items.add(
                        SecondaryLabelAction(
                            label = this@FilterListView.resources.getString(category.nameRes),
                            action = {
                                currentFilter.categories.remove(category)
                            },
                        )
                    )
                }
            }

            if (currentFilter.preferences.size > 0) {
                // Diet preferences follow the same pattern as categories, one removal chip each.
                for (pref in currentFilter.preferences) {
                    items.add(
                        SecondaryLabelAction(
                            label = this@FilterListView.resources.getString(pref.nameRes),
                            action = {
                                currentFilter.preferences.remove(pref)
                            },
                        )
                    )
                }
            }

            // For these four options a preview chip appears only while the option is off, so no
            // option shows both a removal chip and a preview chip.
            if (!currentFilter.hideSoldOut) {
                items.add(
                    PreviewAction(
                        String.format(
                            this@FilterListView.resources.getString(R.string.browse_filter_try_prefix),
                            this@FilterListView.resources.getString(R.string.filter_item_title_hide_sold_out)
                        ),
                        PreviewClickHandler(this, currentFilter, 0),
                    )
                )
            }

            if (!currentFilter.categories.contains(FilterCategory.MEAL)) {
                items.add(
                    PreviewAction(
                        String.format(
                            this@FilterListView.resources.getString(R.string.browse_filter_try_prefix),
                            this@FilterListView.resources.getString(R.string.generic_category_meals)
                        ),
                        PreviewClickHandler(this, currentFilter, 1)
                    )
                )
            }

            if (!currentFilter.categories.contains(FilterCategory.BAKED_GOODS)) {
                items.add(
                    PreviewAction(
                        String.format(
                            this@FilterListView.resources.getString(R.string.browse_filter_try_prefix),
                            this@FilterListView.resources.getString(R.string.generic_category_baked_goods)
                        ),
                        PreviewClickHandler(this, currentFilter, 2),
                    )
                )
            }

            if (!currentFilter.preferences.contains(DietCategory.VEGETARIAN)) {
                items.add(
                    PreviewAction(
                        String.format(
                            this@FilterListView.resources.getString(R.string.browse_filter_try_prefix),
                            this@FilterListView.resources.getString(R.string.generic_preference_vegetarian)
                        ),
                        PreviewClickHandler(this, currentFilter, 3),
                    )
                )
            }

            // Clear-all appears whenever any filter is active or a query is typed; searchFilter is
            // the same instance as currentFilter at this point.
            if (searchFilter.hasActiveFilters() || searchFilter.hasSearchQuery()) {
                items.add(
                    LabelAction(
                        label = this@FilterListView.resources.getString(R.string.browse_filter_clear_all),
                        FilterClickHandler(this, 2)
                    )
                )
            }
        }

        // notifyDataSetChanged rebinds every chip, because the new list is not compared with the
        // old one.
        val adapter = adapter as FilterListAdapter
        adapter.items = this.items
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
