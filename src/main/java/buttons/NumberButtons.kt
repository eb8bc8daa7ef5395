/*
 * Draws a numbered, clickable text button inside a restart group so Compose can rerun it alone.
 */
package buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.ToggleContent
import utils.ComposeContent

// The number button in compiled form (explicit composer and changed flags); ToggleContent restarts it.
object NumberButtons {
    @JvmStatic
    fun NumberButton(index: Int, enabled: Boolean, onClick: () -> Unit, composer: Composer?, changed: Int) {
        val c = composer!!.startRestartGroup(0x4E420001)
        ComposeContent.call(c, 0) {
            BasicText(index.toString(), Modifier.clickable(enabled, onClick = onClick).padding(12.dp))
        }
        // A null scope means nothing here can trigger recomposition; otherwise the stored lambda
        // holds the same arguments and changed bits for the rerun.
        c.endRestartGroup()?.updateScope(ToggleContent(index, enabled, onClick, changed))
    }
}
