package composables

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import components.ChipRowContent
import components.ChipRowWrapper
import filters.FilterOption
import utils.ComposeContent

// The filter chips in compiled form (explicit composer and changed flags): ChipRowWrapper restarts
// the group, ChipRowContent draws its chips.
object FilterChips {
    /** A row of [options] as chips; while [enabled], a tap on one hands it to [onSelect]. */
    @JvmStatic
    fun FilterChipGroup(
        modifier: Modifier?,
        options: List<FilterOption>,
        selectedItems: List<FilterOption>,
        enabled: Boolean,
        onSelect: (FilterOption) -> Unit,
        composer: Composer?,
        changed: Int,
        flags: Int,
    ) {
        val c = composer!!.startRestartGroup(0x46430001)
        val content = ChipRowContent(options, selectedItems, if (enabled) onSelect else { _ -> }, flags)
        ComposeContent.call(c, 0) { Row(modifier ?: Modifier) { content.invoke(this, currentComposer, 0) } }
        c.endRestartGroup()?.updateScope(ChipRowWrapper(modifier, options, selectedItems, enabled, onSelect, changed, flags))
    }

    /** One chip labelled [label]; a selected chip is bold. */
    @JvmStatic
    fun FilterChip(label: String, selected: Boolean, onClick: () -> Unit, composer: Composer?, changed: Int) {
        ComposeContent.call(composer, changed) {
            BasicText(
                label,
                Modifier.padding(4.dp).border(1.dp, Color(0xFF00615F), RoundedCornerShape(16.dp))
                    .selectable(selected, onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
                style = TextStyle(fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal),
            )
        }
    }
}
