package app.discover

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.app.tgtg.activities.filter.FiltersViewModel
import filters.SortOption

/** Clicks of the search screen's top bar: kind 0 picks the sort order, kind 1 clears the filters. */
class SearchClickListener(private val fragment: SearchFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val filtersViewModel = fragment.activityViewModels<FiltersViewModel>().value
        val filters = filtersViewModel.filterState.filters
        when (kind) {
            0 -> {
                val options = SortOption.values()
                AlertDialog.Builder(fragment.requireContext())
                    .setSingleChoiceItems(
                        options.map { fragment.getString(it.sortResId) }.toTypedArray(),
                        options.indexOf(filters.sortOption),
                    ) { dialog, which ->
                        filters.sortOption = options[which]
                        dialog.dismiss()
                        fragment.resetSearch()
                    }
                    .show()
            }
            // The search fragment hides the link and loads the results again once the reset is applied.
            else -> filtersViewModel.resetFilters(true)
        }
    }
}
