/*
 * Renders count as a string through p3_2.b, styled from AppTypography.buttonLabel and
 * labelState.value.a. labelState is read on each invoke, so a new state value is picked up the
 * next time it runs.
 */
package components

import ui.layout.f1_2
import b1.r_2
import app.compose.material.p3_2
import l0.i_2
import l0.t2_2
import l0.x_2
import theme.AppTypography
import v1.b0_2

class ButtonLabelContent(val count: Int, val labelState: t2_2<r_2>) :
    Function3<f1_2, i_2?, Int, Unit> {
    override fun invoke(p1: f1_2, p2: i_2?, p3: Int) {
        val composer = p2
        val changed = p3

        // Kotlin groups this as (changed and 0x51) xor 0x10, which is zero only when the masked
        // bits equal 0x10. For example, changed 0x12 gives 0, so x_2.y() decides, while 0x11 gives
        // 1 and always renders.
        if ((changed and 0x51 xor 0x10) != 0 || !(composer as x_2).y()) {
            p3_2.b(
                count.toString(),
                null,
                0,
                0,
                null,
                null,
                null,
                0,
                null,
                null,
                0,
                0,
                false,
                0,
                0,
                null,
                b0_2.a(
                    AppTypography.buttonLabel,
                    labelState.value.a,
                    null,
                    null,
                    g2.l_2(3),
                    4177918
                ),
                composer,
                0,
                0,
                65534
            )
        } else {
            (composer as x_2).S()
        }
    }
}
