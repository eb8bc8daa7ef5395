/*
 * Holds one item tile in the store's item list. When the tile is tapped, it opens that item's
 * details with the adapter's store id and screen name as context. The tile's item must be an Item,
 * or the cast in onClick throws.
 */
package app.storeview2

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.storeview.StoreItemView
import com.app.tgtg.model.remote.item.response.Item
import navigation.WebPageDialog

class ItemViewHolder(val adapter: StoreItemsAdapter, val discoverItemView: StoreItemView) : RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {
    init {
        discoverItemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        WebPageDialog.openItemDetails(
            itemView.context as Activity,
            (discoverItemView.item as Item).information.itemId,
            null,
            "STORE",
            adapter.storeId,
            screenName = "Screen_Store",
            origin = adapter.screenName)
    }
}
