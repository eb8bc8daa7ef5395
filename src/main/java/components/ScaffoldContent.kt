package components

import l0.i_2
import oe.x0_2
import options.OptionRows
import toggles.ToggleRows
import w0.l_2

/**
 * paddingValues picks the row: 0 renders ToggleRow, and any other value renders OptionRow.
 */
class ScaffoldContent private constructor(
    val paddingValues: Int,
    val bottomPadding: l_2?,
    val changed: String,
    val index: Boolean,
    val selectedIndex: () -> Unit,
    val initialValue: Int,
    val initialCount: Int
) : Function2<i_2?, Int, Unit> {

    /**
     * This overload fixes paddingValues at 1, so it renders OptionRow.
     */
    constructor(
        bottomPadding: l_2?,
        changed: String,
        index: Boolean,
        selectedIndex: () -> Unit,
        initialValue: Int,
        initialCount: Int
    ) : this(1, bottomPadding, changed, index, selectedIndex, initialValue, initialCount)

    /**
     * The index and changed parameters are swapped relative to the overload above. This argument
     * order alone picks ToggleRow (paddingValues 0).
     */
    constructor(
        bottomPadding: l_2?,
        index: Boolean,
        changed: String,
        selectedIndex: () -> Unit,
        initialValue: Int,
        initialCount: Int
    ) : this(0, bottomPadding, changed, index, selectedIndex, initialValue, initialCount)

    override fun invoke(p1: i_2?, p2: Int) {
        render(p1, p2)
    }

    /**
     * flags is not read. initialValue gets bit 0 set before T0.
     */
    fun render(composer: i_2?, flags: Int) {
        when (paddingValues) {
            0 -> ToggleRows.ToggleRow(
                x0_2.T0(initialValue or 1),
                initialCount,
                composer,
                bottomPadding,
                changed,
                selectedIndex,
                index
            )

            else -> OptionRows.OptionRow(
                x0_2.T0(initialValue or 1),
                initialCount,
                composer,
                bottomPadding,
                changed,
                selectedIndex,
                index
            )
        }
    }
}
