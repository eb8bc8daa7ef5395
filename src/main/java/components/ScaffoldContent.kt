/*
 * Draws either a ToggleRows.ToggleRow or an OptionRows.OptionRow with the same arguments, chosen
 * by a selector fixed at construction.
 */
package components

import androidx.compose.runtime.Composer
import utils.ComposeUtils
import options.OptionRows
import toggles.ToggleRows
import androidx.compose.ui.Modifier

/**
 * paddingValues holds that selector, not a padding; it can only be set through the two public
 * constructors.
 */
class ScaffoldContent private constructor(
    val paddingValues: Int,
    val bottomPadding: Modifier?,
    val changed: String,
    val index: Boolean,
    val selectedIndex: () -> Unit,
    val initialValue: Int,
    val initialCount: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * Taking the String before the Boolean selects 1, which renders OptionRow.
     */
    constructor(
        bottomPadding: Modifier?,
        changed: String,
        index: Boolean,
        selectedIndex: () -> Unit,
        initialValue: Int,
        initialCount: Int
    ) : this(1, bottomPadding, changed, index, selectedIndex, initialValue, initialCount)

    /**
     * Taking the Boolean before the String selects 0, which renders ToggleRow. Only this argument
     * order tells the two constructors apart.
     */
    constructor(
        bottomPadding: Modifier?,
        index: Boolean,
        changed: String,
        selectedIndex: () -> Unit,
        initialValue: Int,
        initialCount: Int
    ) : this(0, bottomPadding, changed, index, selectedIndex, initialValue, initialCount)

    override fun invoke(p1: Composer?, p2: Int) {
        render(p1, p2)
    }

    /**
     * The flags argument is unused. Both rows get initialValue with its lowest bit set (2 becomes
     * 3) and initialCount unchanged, and any selector other than 0 falls to OptionRow.
     */
    fun render(composer: Composer?, flags: Int) {
        when (paddingValues) {
            0 -> ToggleRows.ToggleRow(
                ComposeUtils.updateChangedFlags(initialValue or 1),
                initialCount,
                composer,
                bottomPadding,
                changed,
                selectedIndex,
                index
            )

            else -> OptionRows.OptionRow(
                ComposeUtils.updateChangedFlags(initialValue or 1),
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
