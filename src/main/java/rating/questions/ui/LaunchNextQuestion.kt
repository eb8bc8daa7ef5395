package rating.questions.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class LaunchNextQuestion(
    private val scrollToTop: z0.d_2,
    private val coroutineScope: CoroutineScope,
    private val fragment: RatingQuestionsFragment,
    private val pager: PagerState,
    private val isLoadingNext: MutableState<Boolean>,
    private val answersState: MutableState<Boolean>
) : () -> Unit {
    /**
     * The list scroll runs first and synchronously. The page change is then launched in
     * coroutineScope, so invoke returns before the pager animation ends.
     */
    override fun invoke() {
        ComposeUtils.scrollToTop(scrollToTop)
        coroutineScope.launch(block = nextQuestionCoroutine(fragment, pager, isLoadingNext, answersState))
    }
}
