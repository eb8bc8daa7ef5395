/*
 * A two-argument composable lambda that stores up to four arguments plus changed and default
 * flags, and forwards them to one of four composables chosen by kind. When the composer invokes
 * it, each stored argument is cast to the type its target expects. The primary constructor takes
 * kind explicitly, while the secondary one builds the toggle-row form.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import components.DbCursors
import kotlin.jvm.internal.Lambda
import tabs.TabContent
import tabs.TabItems
import tabs.TabState
import utils.ComposeUtils

class ComposeDelegateLambda(
    @JvmField val receiver: Any?,
    @JvmField val modifier: Any?,
    @JvmField val state: Any?,
    @JvmField val content: Function<*>,
    @JvmField val changed: Int,
    @JvmField val default: Int,
    @JvmField val kind: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    /**
     * Fixes kind at 2: modifier goes into modifier, receiver into receiver, state into state and
     * onToggle into content, matching the order in which invoke passes them to
     * DbCursors.ToggleRow.
     */
    constructor(
        modifier: Modifier,
        receiver: Boolean?,
        state: Function0<*>,
        onToggle: Function0<*>,
        changed: Int,
        default: Int
    ) : this(
        receiver = receiver,
        modifier = modifier,
        state = state,
        content = onToggle,
        changed = changed,
        default = default,
        kind = 2
    )

    // The second argument is not used; the stored changed flags are forwarded instead.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changedFlags: Int) {
        // Every branch ORs 1 into the stored changed flags before calling
        // ComposeUtils.updateChangedFlags, and passes default through unchanged. A stored value
        // whose type does not match its kind throws ClassCastException here.
        when (kind) {
            0 -> DbCursors.ExpanderRow(
                receiver as ExpanderClickListener,
                modifier as Modifier,
                state as ExpandHandler,
                content as Function2<Composer, Int, Unit>,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1),
                default
            )
            // For kind 1 the modifier field holds a zero-argument function, not a Modifier, so
            // field names do not describe the values for every kind.
            1 -> TabContent.Show(
                receiver as TabState,
                modifier as Function0<Unit>,
                state as TabItems,
                content as Function2<Composer, Int, Unit>,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1),
                default
            )
            // Any kind other than 0, 1 or 2 reaches DialogRow, where receiver must be a String and
            // modifier a nullable Boolean.
            2 -> DbCursors.ToggleRow(
                modifier as Modifier,
                receiver as Boolean?,
                state as Function0<Unit>,
                content as Function0<Unit>,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1),
                default
            )
            else -> DbCursors.DialogRow(
                receiver as String,
                modifier as Boolean?,
                state as Function0<Unit>,
                content as Function0<Unit>,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1),
                default
            )
        }
    }
}
