/*
 * Renders the Browse filter chips from items, with one view type per FilterAction type. Type 0
 * becomes the filters button, type 1 the search field, and any other type a FilterItemView. The
 * label comes from whichever label-bearing action class the item is. A click runs the item's
 * action and, for types 2 and up, calls the parent FilterListView's onFilterChanged with 0. filter
 * has to be set before a search chip is created.
 */
package com.app.tgtg.activities.main.fragments.browse.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.filter.FilterAction
import app.browse.filter.FilterButton
import app.browse.filter.FilterItemView
import app.browse.filter.LabelAction
import app.browse.filter.PreviewAction
import app.browse.filter.SearchFilterView
import app.browse.filter.SecondaryLabelAction
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView
import filters.FilterPreferences

/**
 * The Browse filter row; chips that change the filter tell the row, so the results reload.
 */
class FilterListAdapter : RecyclerView.Adapter<FilterListAdapter.ChipHolder>() {
    /**
     * Must be non-null before the search chip is created, because onCreateViewHolder dereferences
     * it with !!.
     */
    var filter: FilterPreferences? = null
    /**
     * A plain field: assigning it does not notify the adapter.
     */
    var items: List<FilterAction> = emptyList()

    class ChipHolder(val chip: View) : RecyclerView.ViewHolder(chip)

    override fun getItemCount(): Int = items.size

    /**
     * The action's type doubles as the view type, so onCreateViewHolder can build the matching
     * chip.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    /** The search field reports to its chip's action; the others are FilterItemViews styled by their kind. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val chip = when (viewType) {
            FILTERS -> FilterButton(parent.context)
            // Always takes the first SEARCH item's action, whichever position is being created.
            SEARCH -> SearchFilterView(parent.context, items.first { it.type == SEARCH }.action, filter!!)
            else -> FilterItemView(viewType, parent.context)
        }
        // WRAP_CONTENT in both directions, so each chip sizes to its own content inside the row.
        chip.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        return ChipHolder(chip)
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val action = items[position]
        (holder.chip as? FilterItemView)?.setLabel(
            when (action) {
                is PreviewAction -> action.label
                is SecondaryLabelAction -> action.label
                is LabelAction -> action.label
                else -> ""
            }
        )
        // The search field opens while the row shows only the filters button and itself.
        (holder.chip as? SearchFilterView)?.run { if (items.size == 2 && !expanded) expanded = true }
        // Set again on every bind, so a recycled chip gets the action of its new position.
        holder.chip.setOnClickListener { view ->
            action.action(view)
            // Example: types 0 and 1 never trigger a reload, while type 2 and above do. The reload
            // happens only when the chip's parent is a FilterListView with a listener set.
            if (action.type >= PREVIEW) (view.parent as? FilterListView)?.onFilterChanged?.invoke(0L)
        }
    }

    companion object {
        private const val FILTERS = 0
        private const val SEARCH = 1
        private const val PREVIEW = 2
    }
}
