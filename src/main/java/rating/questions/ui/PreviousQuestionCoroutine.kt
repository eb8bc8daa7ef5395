/*
 * Moves the rating pager one page back, or two pages when the view model says the preceding page
 * should not be shown; on the first page, where canScrollBackward is false, it does nothing.
 */
package rating.questions.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
class previousQuestionCoroutine(
    private val fragment: RatingQuestionsFragment,
    private val pager: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (pager.canScrollBackward) {
            // Skips the preceding question when it should not be shown
            if (fragment.viewModel.shouldShowQuestion(pager.currentPage - 1)) {
                pager.animateScrollToPage(pager.currentPage - 1)
            } else {
                // For example, from page 4 with page 3 hidden, this lands on page 2.
                pager.animateScrollToPage(pager.currentPage - 2)
            }
        }
    }
}
