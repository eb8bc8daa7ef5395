/*
 * Inflates the empty-favourite layout into itself and marks its container as the card's item
 * container. It shows or hides the prompt text each time an item is set.
 */
package app.discover2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.discover.items.EmptyFavoriteItem
import app.discover.items.FavoriteClickEvent
import com.app.tgtg.R

/** The placeholder card of an empty favourites row (layout discover_empty_favorite_view); only the first asks for favourites. */
class AnalyticsEvent(context: Context) : BaseItemView(context, null, 0) {
    private val text: View

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_empty_favorite_view, this, true)
        itemContainer = findViewById(R.id.emptyFavoriteContainer)
        text = findViewById(R.id.emptyFavoriteText)
        adjustWidth()
    }

    override var item: FavoriteClickEvent?
        get() = super.item
        set(value) {
            super.item = value
            // The item must be an EmptyFavoriteItem. INVISIBLE rather than GONE keeps the text's
            // space in the layout.
            text.visibility = if ((value as EmptyFavoriteItem).isFirst) View.VISIBLE else View.INVISIBLE
        }
}
