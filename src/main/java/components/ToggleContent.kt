package components

import buttons.NumberButtons
import l0.i_2
import oe.x0_2

class ToggleContent(
    val index: Int,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val flags: Int
) : Function2<i_2?, Int, Unit> {
    override fun invoke(p1: i_2?, p2: Int) {
        // Bit 0 of flags is forced on before T0. The other arguments pass through.
        NumberButtons.NumberButton(index, enabled, onClick, p1, x0_2.T0(
            flags or 1
        ))
    }
}
