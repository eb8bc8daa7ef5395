package com.app.tgtg.activities.main.fragments.browse.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.filter.FilterAction
import app.browse.filter.FilterButton
import app.browse.filter.FilterItemView
import app.browse.filter.LabelAction
import app.browse.filter.PreviewAction
import app.browse.filter.SecondaryLabelAction
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView
import filters.FilterPreferences

/**
 * The chips of the Browse filter row. [onClear] runs for the clear chip when its action has not
 * handled the tap. Chips that change the filter (preview, removal and label chips) tell the row
 * afterwards, so the results reload.
 */
class FilterListAdapter(private val onClear: () -> Unit) : RecyclerView.Adapter<FilterListAdapter.ChipHolder>() {
    var filter: FilterPreferences? = null
    var items: List<FilterAction> = emptyList()

    class ChipHolder(val chip: View) : RecyclerView.ViewHolder(chip)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    /** The filters button for the chip that opens the sheet; the others are FilterItemViews styled by their kind. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val chip = if (viewType == FILTERS) FilterButton(parent.context) else FilterItemView(viewType, parent.context)
        chip.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        return ChipHolder(chip)
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val action = items[position]
        val resources = holder.chip.resources
        (holder.chip as? FilterItemView)?.setLabel(
            when (action) {
                is PreviewAction -> action.label
                is SecondaryLabelAction -> action.label
                is LabelAction -> action.label
                else -> resources.getString(R.string.browse_filter_clear)
            }
        )
        holder.chip.setOnClickListener { view ->
            action.action(view)
            val row = view.parent as? FilterListView
            if (action.type >= PREVIEW) row?.onFilterChanged?.invoke(0L)
            else if (action.type == CLEAR && row?.onClearFilter == null) onClear()
        }
    }

    companion object {
        private const val CLEAR = 0
        private const val FILTERS = 1
        private const val PREVIEW = 2
    }
}
