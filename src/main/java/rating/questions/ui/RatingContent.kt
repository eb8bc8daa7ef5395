package rating.questions.ui

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import utils.ComposeContent

/** A rating of [stars] stars as text, in compiled form (explicit composer, changed flags and default mask); RatingContentWrapper restarts it. */
fun RatingContent(modifier: Modifier, stars: Int, composer: Composer?, changed: Int, default: Int) {
    val c = composer!!.startRestartGroup(0x52430001)
    ComposeContent.call(c, 0) {
        BasicText(stringResource(R.string.order_rating_star, stars), modifier)
    }
    c.endRestartGroup()?.updateScope(RatingContentWrapper(modifier, stars, changed, default))
}
