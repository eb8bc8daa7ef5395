package tabs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.ComposeDelegateLambda
import utils.ComposeContent

// The tab row in compiled form (explicit composer, changed flags and default mask); ComposeDelegateLambda restarts it.
object TabContent {
    /** A row of [items]' titles; a tap selects its tab in [state] and runs [onSelect]; [content] shows below. */
    @JvmStatic
    fun Show(
        state: TabState,
        onSelect: () -> Unit,
        items: TabItems,
        content: Function2<Composer, Int, Unit>,
        composer: Composer?,
        changed: Int,
        default: Int,
    ) {
        val c = composer!!.startRestartGroup(0x54430001)
        ComposeContent.call(c, 0) {
            Column {
                Row {
                    items.titles.forEachIndexed { index, title ->
                        BasicText(title, Modifier.selectable(state.selected == index) {
                            state.selected = index
                            onSelect()
                        }.padding(12.dp))
                    }
                }
                content(currentComposer, 0)
            }
        }
        c.endRestartGroup()?.updateScope(ComposeDelegateLambda(state, onSelect, items, content, changed, default, 1))
    }
}
