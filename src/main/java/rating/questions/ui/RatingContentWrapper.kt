/*
 * Holds the arguments of one RatingContent call so it can be replayed on demand.
 */
package rating.questions.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import utils.ComposeUtils

// Restarts RatingContent with the arguments of its last composition
class RatingContentWrapper(
    private val modifier: Modifier,
    private val questionsReference: Int,
    private val pagerReference: Int,
    private val updateChangedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is not used. The flags are built from pagerReference with bit
        // 0 set, and updateChangedFlags is passed through unchanged as the last argument.
        val changedFlags = ComposeUtils.updateChangedFlags(pagerReference or 1)
        RatingContent(modifier, questionsReference, composer, changedFlags, updateChangedFlags)
    }
}
