/*
 * Draws the help desk sheet as a title over a fixed list of rows, or as the questions screen once
 * the view model holds questions. The two public functions use the compiled composable form: they
 * take the Composer and changed flags directly, register a restart lambda, and pass their content
 * through ComposeContent.call.
 */
package sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import app.dispatch.TaggedLambda
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskType
import app.helpdesk.ui.HelpCenterClickAction
import app.helpdesk.ui.HelpCenterDialogLambda
import app.helpdesk.ui.HelpCenterScreenLambda
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import composables.HelpCenterOptionRow
import composables.HelpCenterScreen
import composables.HelpRow
import composables.HelpTitle
import shared.HelpCenterFallbackItem
import utils.ComposeContent

/**
 * The help desk opened from the Me page: questions, Facebook, live chat, Instagram and "contact
 * us". Once the questions are picked they replace the menu.
 */
fun HelpCenterSheet(viewModel: HelpCenterViewModel, composer: Composer?, changed: Int) {
    // composer!! throws NullPointerException on a null composer. The key passed to
    // startRestartGroup marks this group and differs from the one the item function uses.
    val c = composer!!.startRestartGroup(0x48430011)
    ComposeContent.call(c, 0) { HelpDesk(viewModel) }
    // endRestartGroup returns null when the group read no state. Otherwise, the runtime calls the
    // lambda given to updateScope to recompose this sheet.
    c.endRestartGroup()?.updateScope(HelpCenterScreenLambda(viewModel, changed, 1))
}

/** One entry of the help desk menu, labelled by the string resource [index]. */
fun HelpCenterSheetItem(index: Int, callback: () -> Unit, composer: Composer?, changed: Int) {
    val c = composer!!.startRestartGroup(0x48430012)
    ComposeContent.call(c, 0) { HelpRow(stringResource(index), callback) }
    c.endRestartGroup()?.updateScope(HelpCenterDialogLambda(index, callback, changed, 1))
}

@Composable
private fun HelpDesk(viewModel: HelpCenterViewModel) {
    // Non-null questions replace the whole menu, so none of the rows below is drawn.
    if (viewModel.questions != null) {
        HelpCenterScreen(viewModel, currentComposer, 0)
        return
    }
    Column {
        HelpTitle(stringResource(R.string.helpdesk_title))
        val entries = listOf(
            HelpDeskType.QUESTIONS to R.string.helpdesk_questions,
            HelpDeskType.FACEBOOK to R.string.helpdesk_facebook,
            HelpDeskType.LIVE_CHAT to R.string.helpdesk_live_chat,
        )
        for ((type, label) in entries) {
            // Each row's click builds a TaggedLambda from the view model, 17 and the row's
            // HelpDeskObject, then invokes it. The helpdesk_instagram row and the last row use
            // HelpCenterClickAction instead.
            HelpCenterSheetItem(label, { TaggedLambda(viewModel, 17, HelpDeskObject(type)).invoke() }, currentComposer, 0)
        }
        HelpCenterFallbackItem(R.string.helpdesk_instagram, HelpCenterClickAction(viewModel, 1), currentComposer, 0)
        HelpCenterOptionRow(HelpCenterClickAction(viewModel, 2), currentComposer, 0)
    }
}
