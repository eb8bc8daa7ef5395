/*
 * Passes its stored modifier, options, selection, enabled flag and onSelect to
 * FilterChips.FilterChipGroup with the given composer. The incoming int is ignored, changed gets
 * its lowest bit set (4 becomes 5), and flags goes through unchanged.
 */
package components

import filters.FilterOption
import androidx.compose.runtime.Composer
import utils.ComposeUtils
import composables.FilterChips
import androidx.compose.ui.Modifier

class ChipRowWrapper(
    val modifier: Modifier?,
    val options: List<FilterOption>,
    val selectedItems: List<FilterOption>,
    val enabled: Boolean,
    val onSelect: (FilterOption) -> Unit,
    val changed: Int,
    val flags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        FilterChips.FilterChipGroup(
            modifier,
            options,
            selectedItems,
            enabled,
            onSelect,
            p1,
            ComposeUtils.updateChangedFlags(changed or 1),
            flags
        )
    }
}
