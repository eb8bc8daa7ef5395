/*
 * Draws one FilterChip per option, in list order, and marks a chip selected when selected contains
 * an equal option. Each chip gets a click action that calls onToggle with its own option.
 */
package components

import androidx.compose.foundation.layout.RowScope
import filters.FilterOption
import utils.ComposeUtils
import androidx.compose.runtime.Composer
import composables.FilterChips

class ChipRowContent(
    val options: List<FilterOption>,
    val selected: List<FilterOption>,
    val onToggle: (FilterOption) -> Unit,
    flags: Int
) : Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer?, p3: Int) {
        val composer = p2
        val changed = p3

        // (changed and 0x51) xor 0x10 is nonzero unless the masked bits are exactly 0x10. Only
        // then, and only while the composer reports skipping, is the whole row skipped.
        if ((changed and 0x51 xor 0x10) != 0 || !(composer as Composer).skipping) {
            val options = this.options

            run {
                for (element in options) {
                    val optionLabel = ComposeUtils.stringResource(element.titleRes, composer)
                    val isSelected = selected.contains(element)
                    val composerImpl = composer as Composer
                    // One group per option keeps each chip's remembered action in its own slot. It
                    // must be closed by endReplaceableGroup before the chip is drawn.
                    composerImpl.startReplaceableGroup(511388516)
                    val invalid = composerImpl.changed(onToggle) or composerImpl.changed(element)
                    var rememberedValue = composerImpl.rememberedValue()
                    // A new SelectItemAction is stored when onToggle or the option changed, or
                    // when nothing is remembered yet; otherwise the same instance is reused.
                    if (invalid || rememberedValue === Composer.Empty) {
                        rememberedValue = SelectItemAction(onToggle, element, 0)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    composerImpl.endReplaceableGroup()
                    FilterChips.FilterChip(optionLabel, isSelected, rememberedValue as () -> Unit, composer, 0)
                }

                Unit
            }
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }
}
