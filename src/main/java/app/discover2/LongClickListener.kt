package app.discover2

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.discover.items.FavoriteClickEvent
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

/**
 * The item card of a Discover bucket row (layout discover_store_view): the store, the item's name and its favourite
 * heart. A tap on the heart flips the shown item's favourite state and calls [favoriteOnClickLister].
 */
class LongClickListener(context: Context) : BaseItemView(context, null, 0) {
    private val storeName: TextView
    private val itemName: TextView
    private val favorite: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_store_view, this, true)
        itemContainer = findViewById(R.id.discoverItemContainer)
        storeName = findViewById(R.id.bucketItemName)
        itemName = findViewById(R.id.bucketItemTitle)
        favorite = findViewById(R.id.bucketItemFavorite)
        adjustWidth()
        favorite.setOnClickListener {
            val shown = item as? Item ?: return@setOnClickListener
            item = shown.copy(favorite = !shown.favorite)
            favoriteOnClickLister?.invoke()
        }
    }

    override var item: FavoriteClickEvent?
        get() = super.item
        set(value) {
            super.item = value
            val shown = value as Item
            storeName.text = shown.displayName ?: shown.store.storeName
            itemName.text = shown.information.name
            favorite.isSelected = shown.favorite
        }
}
