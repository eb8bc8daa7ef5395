/*
 * Draws a question title above two answers side by side. answer true marks yes, false marks no,
 * and null marks neither. Taps only call the handlers, so the caller must change answer for the
 * mark to move.
 */
package yesno

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import stars.QuestionTitle

/** A yes/no question; the chosen answer is marked. */
@Composable
fun RatingQuestionsLayoutYesNo(question: String, answer: Boolean?, onYesClick: () -> Unit, onNoClick: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        QuestionTitle(question)
        Row {
            Choice(stringResource(R.string.order_rating_yes), answer == true, onYesClick)
            Choice(stringResource(R.string.order_rating_no), answer == false, onNoClick)
        }
    }
}

/** One tappable answer, marked with a tick when [selected]. */
@Composable
fun Choice(text: String, selected: Boolean, onClick: () -> Unit) {
    // Padding comes after clickable, so the 12dp around the text is tappable too.
    BasicText(if (selected) "✓ $text" else text, Modifier.clickable(onClick = onClick).padding(12.dp))
}
