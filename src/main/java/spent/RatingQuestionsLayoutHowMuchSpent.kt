/*
 * Shows a titled question with a currency label and a text field for the amount spent. The
 * composable keeps no state: the field shows whatever amount is passed in, so the caller must
 * store each value from onAmountChange and pass it back, or typing has no visible effect.
 */
package spent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import stars.QuestionTitle

/** Asks how much else was spent in the store; the amount is typed after the currency symbol. */
@Composable
fun RatingQuestionsLayoutHowMuchSpent(amount: String, currencySymbol: String, modifier: Modifier, onAmountChange: (String) -> Unit) {
    Column(modifier.padding(16.dp)) {
        QuestionTitle(stringResource(R.string.order_rating_how_much_spent))
        Row {
            BasicText(currencySymbol, Modifier.padding(end = 4.dp))
            // Decimal only picks the soft keyboard; the text reaches onAmountChange unparsed and
            // unchecked.
            BasicTextField(amount, onAmountChange, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal))
        }
    }
}
