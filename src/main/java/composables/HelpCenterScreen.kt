/*
 * Shows a topic's questions in one scrolling column or, once the view model marks an answer as
 * shown, the selected question with its answer. Each of the four functions without the Composable
 * annotation opens a restart group under its own key and draws through ComposeContent.call. Each
 * then gives the group's scope a lambda object holding its arguments, so that call can be run
 * again on its own. actionLabel picks the string resource that labels an answer's action button.
 */
package composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.helpdesk.ui.HelpCenterClickAction
import app.helpdesk.ui.HelpCenterDialogLambda
import app.helpdesk.ui.HelpCenterOptionLambda
import app.helpdesk.ui.HelpCenterScreenLambda
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import helpcenter.HelpAnswerAction
import helpdesk.HelpCenterAction
import utils.ComposeContent

// In compiled form (explicit composer and changed flags) so HelpCenter*Lambda can restart them.

/** The topic's questions, or the opened answer. */
fun HelpCenterScreen(viewModel: HelpCenterViewModel, composer: Composer?, changed: Int) {
    // composer!! throws a NullPointerException if no composer is passed.
    val c = composer!!.startRestartGroup(0x48430001)
    ComposeContent.call(c, 0) { QuestionsOrAnswer(viewModel) }
    // When a scope comes back, it is given the same view model and flags so this call can be rerun
    // without its caller.
    c.endRestartGroup()?.updateScope(HelpCenterScreenLambda(viewModel, changed, 0))
}

/** An answer's action button, labelled by the string resource [index]. */
fun HelpCenterDialog(index: Int, callback: () -> Unit, composer: Composer?, changed: Int) {
    val c = composer!!.startRestartGroup(0x48430002)
    ComposeContent.call(c, 0) { HelpRow(stringResource(index), callback) }
    c.endRestartGroup()?.updateScope(HelpCenterDialogLambda(index, callback, changed, 0))
}

fun HelpCenterOptionRow(callback: () -> Unit, composer: Composer?, changed: Int) {
    val c = composer!!.startRestartGroup(0x48430003)
    ComposeContent.call(c, 0) { HelpRow(stringResource(R.string.helpdesk_contact_us), callback) }
    c.endRestartGroup()?.updateScope(HelpCenterOptionLambda(callback, changed, 0))
}

fun HelpCenterOptionDivider(callback: () -> Unit, composer: Composer?, changed: Int) {
    val c = composer!!.startRestartGroup(0x48430004)
    ComposeContent.call(c, 0) { HelpRow(stringResource(R.string.helpdesk_still_need_help), callback) }
    // Shares HelpCenterOptionLambda with HelpCenterOptionRow; only the last argument differs, 1
    // here and 0 there.
    c.endRestartGroup()?.updateScope(HelpCenterOptionLambda(callback, changed, 1))
}

/**
 * Example: OPEN_SUPPORT falls in the shared branch and gets helpdesk_action_open; any action not
 * listed gets helpdesk_action_report.
 */
fun actionLabel(action: HelpAnswerAction): Int = when (action) {
    HelpAnswerAction.OPEN_CHAT -> R.string.helpdesk_action_chat
    HelpAnswerAction.CALL_US -> R.string.helpdesk_action_call
    HelpAnswerAction.SUGGEST_STORE -> R.string.helpdesk_action_suggest
    HelpAnswerAction.OPEN_CAREERS, HelpAnswerAction.OPEN_EDUCATION, HelpAnswerAction.OPEN_SUPPORT -> R.string.helpdesk_action_open
    else -> R.string.helpdesk_action_report
}

@Composable
private fun QuestionsOrAnswer(viewModel: HelpCenterViewModel) {
    // Nothing is drawn while the view model has no question set.
    val questions = viewModel.questions ?: return
    val selection = viewModel.selectedQuestion
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // answerShown with no selected question falls back to the list.
        if (viewModel.answerShown && selection != null) {
            HelpTitle(selection.question)
            HelpBody(selection.answer)
            selection.action?.let { HelpCenterDialog(actionLabel(it), HelpCenterClickAction(viewModel, 0), currentComposer, 0) }
            HelpCenterOptionRow(HelpCenterClickAction(viewModel, 2), currentComposer, 0)
        } else {
            HelpTitle(stringResource(questions.titleRes))
            // Each row's click builds a HelpCenterAction for this view model, question set and the
            // row's index, then invokes it at once.
            questions.listOfQuestions.forEachIndexed { index, question ->
                HelpRow(question.question) { HelpCenterAction(viewModel, questions, index).invoke() }
            }
            HelpCenterOptionDivider(HelpCenterClickAction(viewModel, 2), currentComposer, 0)
        }
    }
}
