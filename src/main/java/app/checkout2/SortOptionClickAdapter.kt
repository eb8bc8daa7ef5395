/*
 * A click handler that selects one sort option on its SortOptionsView according to kind: 0 is
 * relevance, 1 distance, 2 price, and any other value, such as 3 or -1, rating.
 */
package app.checkout2

import android.view.View
import filters.SortOption

public class SortOptionClickAdapter : (View) -> Unit {
    private val kind: Int
    private val owner: SortOptionsView

    override fun invoke(view: View) {
        when (this.kind) {
            0 -> this.owner.selectSortOption(SortOption.RELEVANCE)
            1 -> this.owner.selectSortOption(SortOption.DISTANCE)
            2 -> this.owner.selectSortOption(SortOption.PRICE)
            else -> this.owner.selectSortOption(SortOption.RATING)
        }
    }

    public constructor(owner: SortOptionsView, kind: Int) {
        this.kind = kind
        this.owner = owner
    }
}
