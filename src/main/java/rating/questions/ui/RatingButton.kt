package rating.questions.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import utils.ComposeContent

/**
 * The questions screen's header in compiled form (explicit composer, changed flags and default mask): a back button,
 * enabled by [enabled], that runs [onBack], the store's name with question [questionNumber] of [currentQuestion], and a
 * close button that runs [onClose]. RatingButtonContent restarts it.
 */
fun RatingButton(
    modifier: Modifier,
    storeName: String,
    currentQuestion: Int,
    questionNumber: Int,
    onBack: () -> Unit,
    onClose: Function1<Any?, Unit>,
    onValueChange: () -> Unit,
    enabled: Boolean,
    composer: Composer?,
    changed: Int,
    default: Int,
) {
    val c = composer!!.startRestartGroup(0x52420001)
    ComposeContent.call(c, 0) {
        Row(modifier) {
            BasicText("‹", Modifier.clickable(enabled, onClick = onBack).padding(12.dp))
            BasicText("$storeName $questionNumber/$currentQuestion", Modifier.weight(1f).padding(12.dp))
            BasicText("×", Modifier.clickable { onClose(null) }.padding(12.dp))
        }
    }
    c.endRestartGroup()?.updateScope(
        RatingButtonContent(
            modifier, storeName, currentQuestion, questionNumber, onBack, onClose, onValueChange, enabled, changed,
            default
        )
    )
}
