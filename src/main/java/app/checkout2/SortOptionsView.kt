/*
 * Builds one button per SortOption at construction, in the order of SortOption.values(). Picking
 * an option writes it to the shared filter preferences. showSelection then marks the matching
 * button, both after a pick and each time the view is attached.
 */
package app.checkout2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.filter.FilterSelectorButtonView
import filters.SortOption

/** The filter sheet's sort options, one per SortOption; the chosen one goes into the shared filters. */
class SortOptionsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * The cast requires the application context to be MainApplication.
     */
    private val filterState = (context.applicationContext as MainApplication).component.filterStateProvider.get()

    /**
     * The index handed to the click adapter is the option's position in SortOption.values().
     * showSelection uses the same index to match buttons back to options.
     */
    private val options = SortOption.values().mapIndexed { kind, option ->
        val click = SortOptionClickAdapter(this, kind)
        FilterSelectorButtonView(context).also {
            it.setText(option.titleRes)
            // Converts 8dp to pixels, so a density of 2.75 gives 22px on every side.
            val padding = (resources.displayMetrics.density * 8).toInt()
            it.setPadding(padding, padding, padding, padding)
            it.setOnClickListener { view -> click(view) }
            addView(it)
        }
    }

    fun selectSortOption(option: SortOption) {
        filterState.preferences.sortOption = option
        showSelection()
    }

    /**
     * Re-reads the stored option on attach, so the buttons show a choice written to the shared
     * filters while the view was detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showSelection()
    }

    private fun showSelection() {
        val selected = filterState.preferences.sortOption
        options.forEachIndexed { index, view -> view.setOptionSelected(SortOption.values()[index] == selected) }
    }
}
