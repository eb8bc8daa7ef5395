package filters

import androidx.annotation.StringRes
import com.app.tgtg.R

/** How search and Browse results are ordered; [sortResId] is its label. */
enum class SortOption(@StringRes val sortResId: Int) {
    RELEVANCE(R.string.filters_sort_relevance),
    DISTANCE(R.string.filters_sort_distance),
    PRICE(R.string.filters_sort_price),
    RATING(R.string.filters_sort_rating),
    ;

    @get:StringRes
    val titleRes: Int
        get() = sortResId
}