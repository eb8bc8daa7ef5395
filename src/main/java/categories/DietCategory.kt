package categories

import androidx.annotation.StringRes
import com.app.tgtg.R

/** Diet preferences of an offer, matched by name against the API's diet strings. */
enum class DietCategory(@StringRes val nameRes: Int) {
    VEGETARIAN(R.string.generic_preference_vegetarian),
    VEGAN(R.string.generic_preference_vegan)
}
