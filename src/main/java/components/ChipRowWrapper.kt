package components

import filters.FilterOption
import l0.i_2
import oe.x0_2
import views.ViewFinder
import w0.l_2

class ChipRowWrapper(
    val modifier: l_2?,
    val options: List<FilterOption>,
    val selectedItems: List<FilterOption>,
    val enabled: Boolean,
    val onSelect: (FilterOption) -> Unit,
    val changed: Int,
    val flags: Int
) : Function2<i_2?, Int, Unit> {
    /**
     * Re-invokes FilterChipGroup with the captured arguments. Bit 0 of changed is forced on before
     * T0.
     */
    override fun invoke(p1: i_2?, p2: Int) {
        ViewFinder.FilterChipGroup(
            modifier,
            options,
            selectedItems,
            enabled,
            onSelect,
            p1,
            x0_2.T0(changed or 1),
            flags
        )
    }
}
