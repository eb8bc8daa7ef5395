/*
 * Runs the closing sequence after the last question. It sets isLoadingNext, waits 600 ms, sets
 * answersState, then waits another 600 ms. Only after both delays does it send true as the
 * fragment's result and navigate to the thanks destination.
 */
package rating.questions.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.fragment.findNavController
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import kotlinx.coroutines.delay

class ShowThanksCoroutine(
    private val isLoadingNext: MutableState<Boolean>,
    private val answersState: MutableState<Boolean>,
    private val fragment: RatingQuestionsFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        isLoadingNext.value = true
        delay(600L)
        answersState.value = true
        delay(600L)
        fragment.sendResult(true)
        fragment.findNavController().navigate(com.app.tgtg.R.id.toThanksFragment, null)
    }
}
