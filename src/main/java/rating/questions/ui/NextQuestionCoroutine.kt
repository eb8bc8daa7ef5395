/*
 * Moves the rating pager one page forward, or two pages when the view model says the next page
 * should not be shown. On the last page, where canScrollForward is false, it runs the thanks
 * sequence instead. It is passed as the block of a launch, so the scope argument is not used.
 */
package rating.questions.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
class nextQuestionCoroutine(
    private val fragment: RatingQuestionsFragment,
    private val pager: PagerState,
    private val isLoadingNext: MutableState<Boolean>,
    private val answersState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val showThanks = ShowThanksCoroutine(isLoadingNext, answersState, fragment)
        if (pager.canScrollForward) {
            // Skips the following question when it should not be shown
            if (fragment.viewModel.shouldShowQuestion(pager.currentPage + 1)) {
                pager.animateScrollToPage(pager.currentPage + 1)
            } else {
                // For example, from page 2 with page 3 hidden, this animates straight to page 4.
                pager.animateScrollToPage(pager.currentPage + 2)
            }
        } else {
            showThanks()
        }
    }
}
