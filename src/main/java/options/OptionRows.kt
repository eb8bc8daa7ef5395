/*
 * Draws one tappable row, with the label filling the width and a filled or hollow dot showing
 * whether it is checked. A tap anywhere on the row runs onClick, and a restart group lets
 * recomposition rerun the row with the same arguments.
 */
package options

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.ScaffoldContent
import utils.ComposeContent

// The option row in compiled form (explicit composer and changed flags); ScaffoldContent restarts it.
object OptionRows {
    @JvmStatic
    fun OptionRow(
        changed: Int,
        flags: Int,
        composer: Composer?,
        modifier: Modifier?,
        label: String,
        onClick: () -> Unit,
        checked: Boolean,
    ) {
        // The composer must not be null; the !! throws otherwise.
        val c = composer!!.startRestartGroup(0x4F520001)
        ComposeContent.call(c, 0) {
            Row((modifier ?: Modifier).fillMaxWidth().selectable(checked, onClick = onClick).padding(16.dp)) {
                BasicText(label, Modifier.weight(1f))
                BasicText(if (checked) "●" else "○")
            }
        }
        // endRestartGroup returns null when the group needs no restart scope, so no
        // ScaffoldContent is registered then.
        c.endRestartGroup()?.updateScope(ScaffoldContent(modifier, label, checked, onClick, changed, flags))
    }
}
