/*
 * Forwards its stored arguments to Counters.Counter with the composer it receives. It ignores the
 * incoming int and sets the lowest bit of changed, so 6 becomes 7.
 */
package components

import counter.Counters
import androidx.compose.runtime.Composer
import utils.ComposeUtils
import androidx.compose.ui.Modifier

class CallbackContent(
    val onChange: Modifier?,
    val index: Int,
    val onClick: (Int) -> Unit,
    val changed: Int,
    val flags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        Counters.Counter(onChange, index, onClick, p1, ComposeUtils.updateChangedFlags(
            changed or 1
        ), flags)
    }
}
