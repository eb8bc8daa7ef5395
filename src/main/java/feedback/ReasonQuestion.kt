/*
 * Single-choice question: a title and one choice per reason, with the one equal to selected
 * marked. The caller keeps the selection and gets each tap through onSelect.
 */
package feedback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import reasons.ContentReason
import reasons.title
import stars.QuestionTitle
import yesno.Choice

/** Asks what went wrong; one of [reasons] can be picked. */
@Composable
fun ReasonQuestion(question: String, reasons: List<ContentReason>, selected: ContentReason?, onSelect: (ContentReason) -> Unit) {
    Column(Modifier.padding(16.dp)) {
        QuestionTitle(question)
        // Tapping the reason that is already selected still calls onSelect with it.
        reasons.forEach { reason ->
            Choice(stringResource(reason.title), reason == selected) { onSelect(reason) }
        }
    }
}
