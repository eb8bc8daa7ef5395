/*
 * Renders text through p3_2.b with AppTypography.textButtonLabel and a color picked from AppColors
 * by enabled: enabledLabel when true, disabledLabel when false.
 */
package components

import ui.layout.f1_2
import app.compose.material.p3_2
import l0.i_2
import l0.x_2
import theme.AppColors
import theme.AppTypography
import v1.b0_2

class TextButtonContent(val text: String, val enabled: Boolean, val changed: Int) : Function3<f1_2, i_2?, Int, Unit> {
    override fun invoke(p1: f1_2, p2: i_2?, p3: Int) {
        val composer = p2
        // This local shadows the property, so the later this.changed reads the constructor value,
        // not p3.
        val changed = p3

        // (changed and 0x51) xor 0x10 is zero only when the masked bits equal 0x10, and only then
        // can x_2.y() lead to the else branch.
        if ((changed and 0x51 xor 0x10) != 0 || !(composer as x_2).y()) {
            // The constructor value is passed as this.changed shr 3 and 0xe, so 80 gives 10 and 8
            // gives 0.
            p3_2.b(
                text,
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
                    AppTypography.textButtonLabel,
                    u.j_2.b(if (enabled) AppColors.enabledLabel else AppColors.disabledLabel, null, null, composer, 0, 14)
                        .value.a,
                    null,
                    null,
                    g2.l_2(3),
                    4177918
                ),
                composer,
                this.changed shr 3 and 0xe,
                0,
                65534
            )
        } else {
            (composer as x_2).S()
        }
    }
}
