package shared

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.helpdesk.ui.HelpCenterClickAction
import app.helpdesk.ui.HelpCenterDialogLambda
import app.helpdesk.ui.HelpCenterScreenLambda
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import composables.HelpRow
import utils.ComposeContent

/** The help center when it has no topic to show: only "contact us". */
fun HelpCenterFallback(viewModel: HelpCenterViewModel, composer: Composer?, changed: Int) {
    val c = composer!!.startRestartGroup(0x48430021)
    ComposeContent.call(c, 0) { HelpRow(stringResource(R.string.helpdesk_contact_us), HelpCenterClickAction(viewModel, 2)) }
    c.endRestartGroup()?.updateScope(HelpCenterScreenLambda(viewModel, changed, 2))
}

/** A secondary link, labelled by the string resource [index]. */
fun HelpCenterFallbackItem(index: Int, callback: () -> Unit, composer: Composer?, changed: Int) {
    val c = composer!!.startRestartGroup(0x48430022)
    ComposeContent.call(c, 0) { HelpRow(stringResource(index), callback) }
    c.endRestartGroup()?.updateScope(HelpCenterDialogLambda(index, callback, changed, 2))
}
