/*
 * Draws a rating question as a bold title over a row of five tappable stars. The stars hold no
 * state: a tap only reports the chosen star, and the caller must pass the new rating back to
 * redraw them.
 */
package stars

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tgtg.R

/** Five stars under the question [titleRes]; [rating] stars are filled, a tap sets the rating. */
@Composable
fun RatingStarsQuestion(titleRes: Int, rating: Int?, onRatingChange: (Int) -> Unit) {
    Column(Modifier.padding(16.dp)) {
        QuestionTitle(stringResource(titleRes))
        Row {
            for (star in 1..5) {
                // Each star gets its own spoken label, formatted from order_rating_star with the
                // star's number.
                val label = stringResource(R.string.order_rating_star, star)
                // Stars up to the rating are filled, and a null rating fills none. With rating 3,
                // stars 1 to 3 show ★ and stars 4 and 5 show ☆; tapping star 4 reports 4.
                BasicText(
                    if (star <= (rating ?: 0)) "★" else "☆",
                    Modifier.semantics { contentDescription = label }.clickable { onRatingChange(star) }.padding(8.dp),
                    style = TextStyle(fontSize = 28.sp)
                )
            }
        }
    }
}

/** The title of a rating question. */
@Composable
fun QuestionTitle(text: String) {
    BasicText(text, Modifier.padding(vertical = 8.dp), style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold))
}
