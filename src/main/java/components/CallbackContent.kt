package components

import counter.Counters
import l0.i_2
import oe.x0_2
import w0.l_2

class CallbackContent(
    val onChange: l_2?,
    val index: Int,
    val onClick: (Int) -> Unit,
    val changed: Int,
    val flags: Int
) : Function2<i_2?, Int, Unit> {
    override fun invoke(p1: i_2?, p2: Int) {
        // Bit 0 of changed is forced on before T0. flags passes through unchanged.
        Counters.Counter(onChange, index, onClick, p1, x0_2.T0(
            changed or 1
        ), flags)
    }
}
