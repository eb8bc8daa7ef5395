/*
 * Renders the positive-experience question as a title, one toggleable choice per entry of
 * positiveFeedbackReasons, and a free-text field. The composable holds no state and reports every
 * change through its two callbacks.
 */
package experience

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import reasons.ContentReason
import reasons.positiveFeedbackReasons
import reasons.title
import stars.QuestionTitle
import yesno.Choice

/** For a good rating: what was good (several can be picked) and a free description. */
@Composable
fun ExperienceQuestion(
    positiveFeedback: List<ContentReason>,
    description: String,
    onFeedbackChange: (List<ContentReason>) -> Unit,
    onDescriptionChange: (String) -> Unit
) {
    Column(Modifier.padding(16.dp)) {
        QuestionTitle(stringResource(R.string.order_rating_experience))
        positiveFeedbackReasons.forEach { reason ->
            val selected = reason in positiveFeedback
            Choice(stringResource(reason.title), selected) {
                // Toggles by building a new list: a selected reason is removed and an unselected
                // one appended, so the caller's list is not changed in place. For example, with
                // [A] selected, tapping B reports [A, B].
                onFeedbackChange(if (selected) positiveFeedback - reason else positiveFeedback + reason)
            }
        }
        BasicTextField(description, onDescriptionChange, Modifier.fillMaxWidth().padding(vertical = 8.dp))
    }
}
