/*
 * Holds every argument of one RatingButton call, so that call can be replayed later as a
 * (Composer, Int) function.
 */
package rating.questions.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import utils.ComposeUtils

// Restarts RatingButton with the arguments of its last composition
class RatingButtonContent(
    private val modifier: Modifier,
    private val storeName: String,
    private val currentQuestion: Int,
    private val questionNumber: Int,
    private val onDismiss: () -> Unit,
    private val onClick: Function1<Any?, Unit>,
    private val onValueChange: () -> Unit,
    private val enabled: Boolean,
    private val updateChangedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored. The stored updateChangedFlags, with bit 0 set by the
     * or 1, goes through ComposeUtils.updateChangedFlags, and defaultFlags is forwarded as stored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        RatingButton(
            modifier, storeName, currentQuestion, questionNumber, onDismiss, onClick,
            onValueChange, enabled, composer, ComposeUtils.updateChangedFlags(updateChangedFlags or 1),
            defaultFlags
        )
    }
}
