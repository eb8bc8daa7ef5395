/*
 * A click handler that casts its target to the action item class chosen by kind and calls its
 * onClick. Kinds 0 to 5 map to ActionItemOne through ActionItemSix, and any other kind maps to
 * ActionItemSeven. The target must be an instance of that class, or the cast throws
 * ClassCastException when the view is clicked.
 */
package app.checkout2

import android.view.View
import state.ScreenState as ActionItem
import filters.ActionItemFive
import state.ActionItemFour
import filters.ActionItemOne
import state.ActionItemSeven
import filters.ActionItemSix
import filters.ActionItemThree
import filters.ActionItemTwo

public class ViewClickAdapter : (View) -> Unit {
    private val kind: Int
    private val target: ActionItem

    override fun invoke(view: View) {
        when (this.kind) {
            0 -> (this.target as ActionItemOne).onClick()
            1 -> (this.target as ActionItemTwo).onClick()
            2 -> (this.target as ActionItemThree).onClick()
            3 -> (this.target as ActionItemFour).onClick()
            4 -> (this.target as ActionItemFive).onClick()
            5 -> (this.target as ActionItemSix).onClick()
            else -> (this.target as ActionItemSeven).onClick()
        }
    }

    public constructor(target: ActionItem, kind: Int) {
        this.kind = kind
        this.target = target
    }
}
