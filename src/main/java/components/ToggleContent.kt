/*
 * Calls NumberButtons.NumberButton with its stored index, enabled flag and onClick. It ignores the
 * incoming int and sets the lowest bit of flags, so 0 becomes 1.
 */
package components

import buttons.NumberButtons
import androidx.compose.runtime.Composer
import utils.ComposeUtils

class ToggleContent(
    val index: Int,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val flags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        NumberButtons.NumberButton(index, enabled, onClick, p1, ComposeUtils.updateChangedFlags(
            flags or 1
        ))
    }
}
