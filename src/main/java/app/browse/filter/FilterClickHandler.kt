/*
 * Routes a click to a FilterListView according to kind. Kind 0 invokes onOpenFilter, kind 1 drives
 * the search field, and any other value invokes onClearFilter.
 */
package app.browse.filter

import android.view.View
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView

class FilterClickHandler(
        private val filterListView: FilterListView,
        private val kind: Int
) : (View) -> Unit {

    companion object {
        private const val KIND_CLEAR = 0
        private const val KIND_SEARCH = 1
    }

    override fun invoke(v: View) {
        when (kind) {
            KIND_CLEAR -> {
                // Nothing happens when the callback is null.
                filterListView.onOpenFilter?.invoke()
            }
            KIND_SEARCH -> {
                // Acts only when the clicked view is a SearchFilterView, so other views are
                // ignored.
                if (v is SearchFilterView) {
                    // An expanded field passes its current text to the list, while a collapsed one
                    // makes the list rebuild its items with true.
                    if (v.expanded) {
                        filterListView.onSearchTextChanged(v.searchText)
                    } else {
                        filterListView.rebuildItems(true)
                    }

                }
            }
            else -> {
                filterListView.onClearFilter?.invoke()
            }
        }
    }
}
