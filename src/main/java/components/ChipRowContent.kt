package components

import ui.layout.f1_2
import filters.FilterOption
import kotlin.jvm.internal.o_2
import l0.i_2
import l0.x_2
import views.ViewFinder

class ChipRowContent(
    val options: List<FilterOption>,
    val selected: List<FilterOption>,
    val onToggle: (FilterOption) -> Unit,
    flags: Int
) : Function3<f1_2, i_2?, Int, Unit> {
    override fun invoke(p1: f1_2, p2: i_2?, p3: Int) {
        val composer = p2
        val changed = p3

        // (changed and 0x51) xor 0x10 is zero only when the masked bits equal 0x10. The body is
        // skipped only then and only if y() is true. For example, changed = 0x10 depends on y(),
        // while changed = 0x11 always runs.
        if ((changed and 0x51 xor 0x10) != 0 || !(composer as x_2).y()) {
            val options = this.options

            run {
                for (element in options) {
                    val optionLabel = o_2.I(element.titleRes, composer)
                    val isSelected = selected.contains(element)
                    val composerImpl = composer as x_2
                    composerImpl.X(511388516)
                    // The click action is rebuilt when onToggle or the option changed, or when B()
                    // returns be.b_2.f. Otherwise the stored instance is reused.
                    val invalid = composerImpl.e(onToggle) or composerImpl.e(element)
                    var rememberedValue = composerImpl.B()
                    if (invalid || rememberedValue === be.b_2.f) {
                        rememberedValue = SelectItemAction(onToggle, element, 0)
                        composerImpl.i0(rememberedValue)
                    }
                    composerImpl.r(false)
                    ViewFinder.FilterChip(optionLabel, isSelected, rememberedValue as () -> Unit, composer, 0)
                }

                Unit
            }
        } else {
            (composer as x_2).S()
        }
    }
}
