/*
 * Three text composables for the help center screens: a full-width tappable row, a bold 22sp
 * heading and a body paragraph, each drawn with BasicText and padded 16dp at the sides.
 */
package composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One tappable row of the help center. */
@Composable
fun HelpRow(text: String, onClick: () -> Unit) {
    // clickable comes before padding, so taps on the 16dp padding also reach onClick.
    BasicText(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
}

/** A heading of the help center. */
@Composable
fun HelpTitle(text: String) {
    BasicText(text, Modifier.padding(16.dp), style = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold))
}

/** A paragraph of text. */
@Composable
fun HelpBody(text: String) {
    BasicText(text, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
}
