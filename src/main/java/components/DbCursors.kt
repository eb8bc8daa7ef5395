/*
 * Three Compose rows, each written against an explicit Composer. Each method opens a restart
 * group, draws through ComposeContent.call and closes the group, then hands a
 * ComposeDelegateLambda holding its arguments to the returned scope so the runtime can run it
 * again. A null composer fails at the !! before anything is drawn. Expanded, checked and open
 * state belong to the caller or the handler; the rows read it and report taps.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.compose.ComposeDelegateLambda
import app.ui.compose.ExpandHandler
import app.ui.compose.ExpanderClickListener
import utils.ComposeContent

// In compiled form (explicit composer, changed flags, default mask); ComposeDelegateLambda restarts them.
object DbCursors {
    /** Shows or hides [content] as [handler] says; a tap flips it and tells [listener]. */
    @JvmStatic
    fun ExpanderRow(
        listener: ExpanderClickListener,
        modifier: Modifier,
        handler: ExpandHandler,
        content: Function2<Composer, Int, Unit>,
        composer: Composer?,
        changed: Int,
        default: Int,
    ) {
        val c = composer!!.startRestartGroup(0x45520001)
        ComposeContent.call(c, 0) {
            Column(modifier) {
                BasicText(if (handler.expanded) "▲" else "▼", Modifier.fillMaxWidth().clickable {
                    // The state is flipped before the listener runs, so onExpanderClick receives
                    // the new state.
                    handler.expanded = !handler.expanded
                    listener.onExpanderClick(handler.expanded)
                }.padding(16.dp))
                // Collapsed content is not composed at all, not just hidden.
                if (handler.expanded) content(currentComposer, 0)
            }
        }
        // The ?. skips setting the update scope when endRestartGroup returns none.
        c.endRestartGroup()?.updateScope(ComposeDelegateLambda(listener, modifier, handler, content, changed, default, 0))
    }

    /** A tap on the row runs [onClick], on the switch [onToggle]. */
    @JvmStatic
    fun ToggleRow(
        modifier: Modifier,
        checked: Boolean?,
        onClick: () -> Unit,
        onToggle: () -> Unit,
        composer: Composer?,
        changed: Int,
        default: Int,
    ) {
        val c = composer!!.startRestartGroup(0x54520002)
        ComposeContent.call(c, 0) {
            Row(modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
                // A null checked shows as off; toggleable's new value is ignored, so onToggle must
                // flip the caller's state itself.
                BasicText(if (checked == true) "on" else "off", Modifier.toggleable(checked == true) { onToggle() })
            }
        }
        c.endRestartGroup()?.updateScope(ComposeDelegateLambda(modifier, checked, onClick, onToggle, changed, default))
    }

    /** While [open], a dialog shows [text] until [onDismiss]. */
    @JvmStatic
    fun DialogRow(
        text: String,
        open: Boolean?,
        onClick: () -> Unit,
        onDismiss: () -> Unit,
        composer: Composer?,
        changed: Int,
        default: Int,
    ) {
        val c = composer!!.startRestartGroup(0x44520001)
        ComposeContent.call(c, 0) {
            BasicText(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
            // A null open counts as closed; the dialog repeats the text, and onDismiss is how the
            // caller closes it.
            if (open == true) Dialog(onDismissRequest = onDismiss) { BasicText(text) }
        }
        c.endRestartGroup()?.updateScope(ComposeDelegateLambda(text, open, onClick, onDismiss, changed, default, 3))
    }
}
