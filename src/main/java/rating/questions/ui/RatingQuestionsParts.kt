package rating.questions.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility
import com.app.tgtg.R
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import utils.ComposeContent

// The parts of RatingQuestionsScreen.

/** The header sits at the top of the screen. */
object ItemChangedCallback : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.top.linkTo(scope.parent.top)
}

/** The progress bar sits under the [header]; it is gone once the answers are in ([answersState]). */
class ProgressConstraints(
    private val answersState: MutableState<Boolean>,
    pager: ConstrainedLayoutReference,
    private val header: ConstrainedLayoutReference,
    kind: Int
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(header.bottom)
        visibility = if (answersState.value) Visibility.Gone else Visibility.Visible
    }
}

object NextButtonConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.bottom.linkTo(scope.parent.bottom)
}

/** Share of the [pageCount] questions reached; full while the answers are sent ([isSubmitting]). */
@OptIn(ExperimentalFoundationApi::class)
class QuestionProgressContent(
    private val isSubmitting: MutableState<Boolean>,
    private val pager: PagerState,
    private val pageCount: Int,
    kind: Int
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = ComposeContent.call(composer, 0) {
        val share = if (isSubmitting.value) 1f else (pager.currentPage + 1f) / pageCount
        Box(Modifier.fillMaxWidth(share).height(4.dp).background(colorResource(R.color.primary_40)))
    }
}

/**
 * Page [page] of the pager; a tapped answer goes on through [onSubmit], which drops the focus first.
 */
class QuestionPageContent(
    kind: Int,
    private val fragment: RatingQuestionsFragment,
    private val focusRequester: FocusRequester,
    private val onSubmit: () -> Unit
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: PagerScope, page: Int, composer: Composer, changed: Int) = ComposeContent.call(composer, 0) {
        fragment.RatingQuestion(page, Modifier.focusRequester(focusRequester), onSubmit)
    }
}

/** The header's close button (kind 3): sends the overall rating without the questions and closes. */
class AnimationEndAction(private val fragment: RatingQuestionsFragment, kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.sendResult(false)
        fragment.requireActivity().finish()
    }
}

/**
 * The next button in compiled form: "Next", or "Rate" on the last question; waits while [answerMissing].
 */
fun RatingNextButton(
    modifier: Modifier,
    answerMissing: Boolean,
    isLastQuestion: Boolean,
    onClick: () -> Unit,
    isHowMuchSpent: Boolean,
    composer: Composer?,
    changed: Int,
    default: Int
) = ComposeContent.call(composer, 0) {
    BasicText(
        stringResource(if (isLastQuestion) R.string.order_rating_submit else R.string.order_rating_next),
        modifier.clickable(enabled = !answerMissing, onClick = onClick).padding(16.dp)
    )
}
