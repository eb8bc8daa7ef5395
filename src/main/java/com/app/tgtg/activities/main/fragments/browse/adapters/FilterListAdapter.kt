package com.app.tgtg.activities.main.fragments.browse.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browse.filter.FilterAction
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

    class ChipHolder(val chip: TextView) : RecyclerView.ViewHolder(chip)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val chip = TextView(parent.context)
        val padding = (parent.resources.displayMetrics.density * 8).toInt()
        chip.setPadding(padding, padding, padding, padding)
        chip.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        return ChipHolder(chip)
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val action = items[position]
        val resources = holder.chip.resources
        holder.chip.text = when (action) {
            is PreviewAction -> action.label
            is SecondaryLabelAction -> action.label
            is LabelAction -> action.label
            else -> resources.getString(if (action.type == CLEAR) R.string.browse_filter_clear else R.string.browse_filter_filters)
        }
        holder.chip.isActivated = action is SecondaryLabelAction
        holder.chip.setOnClickListener { view ->
            action.action(view)
            val row = view.parent as? FilterListView
            if (action.type >= PREVIEW) row?.onFilterChanged?.invoke(0L)
            else if (action.type == CLEAR && row?.onClearFilter == null) onClear()
        }
    }

    companion object {
        private const val CLEAR = 0
        private const val PREVIEW = 2
    }
}
