package rating.questions.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class LaunchNextQuestion(
    private val scrollToTop: FocusManager,
    private val coroutineScope: CoroutineScope,
    private val fragment: RatingQuestionsFragment,
    private val pager: PagerState,
    private val isLoadingNext: MutableState<Boolean>,
    private val answersState: MutableState<Boolean>
) : () -> Unit {
    /**
     * Focus is cleared first and synchronously. The page change is then launched in
     * coroutineScope, so invoke returns before the pager animation ends.
     */
    override fun invoke() {
        scrollToTop.clearFocus()
        coroutineScope.launch(block = nextQuestionCoroutine(fragment, pager, isLoadingNext, answersState))
    }
}
