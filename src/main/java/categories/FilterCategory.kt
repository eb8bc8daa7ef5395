package categories

import androidx.annotation.StringRes
import com.app.tgtg.R

/** Food categories of an offer, matched by name against the API's category strings. */
enum class FilterCategory(@StringRes val nameRes: Int) {
    MEAL(R.string.generic_category_meals),
    BAKED_GOODS(R.string.generic_category_baked_goods),
    GROCERIES(R.string.generic_category_groceries),
    OTHER(R.string.generic_category_other)
}
