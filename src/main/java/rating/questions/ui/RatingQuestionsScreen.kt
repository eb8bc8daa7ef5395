/*
 * Composes the rating questions screen inside a ConstraintLayout scope: a header button, a
 * progress box, a horizontal pager of question pages and a next button, each placed by its own
 * reference. Constraint lambdas and click actions are kept in remember groups keyed on their
 * inputs, so they are rebuilt only when those inputs change. Whether the next button treats the
 * answer as missing follows a flow chosen by the type of the visible question. Its click runs
 * onSubmit, which clears focus and launches the move to the next page or to the thanks screen.
 */
package rating.questions.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.listeners.ReferralClickListener
import app.obnedor.callbacks.ActionHandler
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.model.remote.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import questiontype.QuestionType
import utils.ComposeContent
import utils.ComposeUtils

@OptIn(ExperimentalFoundationApi::class)
class RatingQuestionsScreen(
    private val stateHolder: ConstraintLayoutScope,
    private val onDismiss: () -> Unit,
    private val order: Order,
    private val fragment: RatingQuestionsFragment,
    private val pager: PagerState,
    private val onClose: () -> Unit,
    private val answersState: MutableState<Boolean>,
    private val pageIndex: Int,
    private val onSubmit: LaunchNextQuestion,
    private val canContinue: MutableState<Boolean>,
    private val isSubmitting: MutableState<Boolean>,
    private val listState: FocusRequester
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The mask 0xB keeps bits 0, 1 and 3 of changed. A result of 2, while the composer is
        // skipping, lets the whole body be skipped so the previous output stays as it is.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // reset drops the references from the previous pass before createRefs hands out four
            // new ones, so each recomposition builds its constraints from scratch.
            stateHolder.reset()
            // The names do not match the roles: questionsReference places the header,
            // pagerReference the progress box, closeButtonReference the pager and
            // skipButtonReference the next button.
            val (questionsReference, pagerReference, closeButtonReference, skipButtonReference) =
                stateHolder.createRefs()

            val headerModifier = with(stateHolder) {
                Modifier.constrainAs(questionsReference, ItemChangedCallback)
            }
            val storeName = order.storeNameAndBranch ?: ""
            // The view model's current question flow is collected as State, and its value is
            // narrowed through Number to Int.
            val currentQuestion = (ComposeUtils.collectAsState(fragment.viewModel.currentQuestion, composer).value as Number).toInt()
            // This number is one-based, so page 0 is shown as 1.
            val questionNumber = pager.currentPage + 1
            val enabled = canContinue.value

            // Remembered action of the header's back button, recreated only when onClose changes
            composer.startReplaceableGroup(1157296644)
            val closeChanged = composer.changed(onClose)
            var closeAction = composer.rememberedValue()
            if (closeChanged || closeAction === Composer.Empty) {
                closeAction = { onClose() }
                composer.updateRememberedValue(closeAction)
            }
            composer.endReplaceableGroup()
            // The header gets the remembered close action as onDismiss,
            // AnimationEndAction(fragment, 3) as onClick and ReferralClickListener(21, fragment)
            // as onValueChange. It is enabled only while canContinue holds true.
            RatingButton(
                headerModifier,
                storeName,
                currentQuestion,
                questionNumber,
                closeAction as () -> Unit,
                AnimationEndAction(fragment, 3),
                ReferralClickListener(21, fragment),
                enabled,
                composer,
                0,
                0
            )

            val boxBase = Modifier.fillMaxWidth()
            // The progress box constraints depend on answersState and two references, so the
            // ProgressConstraints lambda is remembered under those three keys. Using or rather
            // than || makes every changed call run, so each key is checked and stored on every
            // pass.
            composer.startReplaceableGroup(1618982084)
            val boxChanged = composer.changed(answersState) or
                composer.changed(closeButtonReference) or
                composer.changed(questionsReference)
            var boxConstraints = composer.rememberedValue()
            if (boxChanged || boxConstraints === Composer.Empty) {
                boxConstraints = ProgressConstraints(answersState, closeButtonReference, questionsReference, 1)
                composer.updateRememberedValue(boxConstraints)
            }
            composer.endReplaceableGroup()
            val boxModifier = with(stateHolder) {
                boxBase.constrainAs(pagerReference, boxConstraints as ConstrainScope.() -> Unit)
            }
            // composableLambda with a fixed key keeps QuestionProgressContent as the same group
            // across recompositions. Only the box's content is refreshed when isSubmitting or the
            // pager change.
            ComposeContent.Box(
                boxModifier,
                null,
                false,
                composableLambda(composer, 1053681885, true, QuestionProgressContent(isSubmitting, pager, pageIndex, 1)),
                composer,
                3072,
                6
            )

            val pagerAlignment = Alignment.Top
            // The pager's constraints come from ActionHandler, built from questionsReference and
            // skipButtonReference and remembered under those two keys.
            composer.startReplaceableGroup(511388516)
            val pagerChanged = composer.changed(questionsReference) or composer.changed(skipButtonReference)
            var pagerConstraints = composer.rememberedValue()
            if (pagerChanged || pagerConstraints === Composer.Empty) {
                pagerConstraints = ActionHandler(questionsReference, 5, skipButtonReference)
                composer.updateRememberedValue(pagerConstraints)
            }
            composer.endReplaceableGroup()
            val pagerModifier = with(stateHolder) {
                Modifier.constrainAs(closeButtonReference, pagerConstraints as ConstrainScope.() -> Unit)
            }.fillMaxSize()
            // pageIndex is passed first here, and isLastQuestion below treats it as the page
            // count. QuestionPageContent draws every page and receives onSubmit and the focus
            // requester.
            ComposeContent.HorizontalPager(
                pageIndex, pagerModifier, pager, null, null, 0, 0.0f, pagerAlignment, null,
                false, false, null, null,
                composableLambda(composer, 1412447400, true, QuestionPageContent(3, fragment, listState, onSubmit)),
                composer, 12582912, 3072, 8056
            )

            val buttonModifier = with(stateHolder) {
                Modifier.constrainAs(skipButtonReference, NextButtonConstraints)
            }

            // Emits true while the answer of the visible question is still missing
            val viewModel = fragment.viewModel
            val page = pager.currentPage
            // visibleQuestions is indexed by the current page, so the list must have an entry for
            // every pager page or this lookup throws. The entry's ordinal picks which answer flow
            // decides whether the answer is still missing.
            val answerMissingFlow: Flow<Boolean> = when (viewModel.visibleQuestions.value[page].ordinal) {
                // For ordinal 0, both positiveFeedback and contentDescription must be non-null
                // before the answer counts as given. combine emits only after each of the two
                // flows has emitted once.
                0 -> combine(viewModel.positiveFeedback, viewModel.contentDescription) { answer, details ->
                    answer == null || details == null
                }
                // The other branches map their answer flow, so a new answer is seen as soon as
                // it is set.
                1 -> viewModel.contentRating.map { it == null }
                2 -> viewModel.contentReasons.map { it == null }
                3 -> viewModel.serviceRating.map { it == null }
                4 -> viewModel.serviceReasons.map { it == null }
                5 -> viewModel.shoppedHereBefore.map { it == null }
                6 -> viewModel.wentForSurpriseBag.map { it == null }
                7 -> viewModel.boughtAnythingElse.map { it == null }
                8 -> viewModel.howMuchSpent.map { it == null }
                9 -> viewModel.wouldBuyAgain.map { it == null }
                else -> throw NoWhenBranchMatchedException()
            }
            // With true as the initial value, the answer is treated as missing until the chosen
            // flow emits its first value.
            val answerMissing = ComposeUtils.collectAsState(answerMissingFlow, true, null, composer, 2).value as Boolean
            // For example, with pageIndex 5, page 4 gives 4 + 1 == 5, so isLastQuestion is true
            // only on the final page.
            val isLastQuestion = pager.currentPage + 1 == pageIndex

            // Remembered submit action, recreated only when onSubmit changes
            composer.startReplaceableGroup(1157296644)
            val submitChanged = composer.changed(onSubmit)
            var submitAction = composer.rememberedValue()
            if (submitChanged || submitAction === Composer.Empty) {
                submitAction = { onSubmit() }
                composer.updateRememberedValue(submitAction)
            }
            composer.endReplaceableGroup()
            // This uses the same current-page index into visibleQuestions as the lookup above, so
            // it has the same size requirement.
            val isHowMuchSpent =
                fragment.viewModel.visibleQuestions.value[pager.currentPage] == QuestionType.HOW_MUCH_SPENT
            // The button receives answerMissing and isLastQuestion. Its click handler is the
            // remembered submit action. The how-much-spent flag is wrapped in flowOf and collected
            // with false as its initial value.
            RatingNextButton(
                buttonModifier,
                answerMissing,
                isLastQuestion,
                submitAction as () -> Unit,
                ComposeUtils.collectAsState(flowOf(isHowMuchSpent), false, null, composer, 2).value as Boolean,
                composer,
                0,
                0
            )
        }
    }
}
