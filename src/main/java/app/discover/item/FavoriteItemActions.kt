package app.discover.item

import android.content.Intent
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * The heart of a row: flips the item's favourite flag on the server. On the favourites screen an
 * item that is no longer a favourite leaves the list.
 */
fun FavoriteItemHolder.onFavoriteClicked() {
    val changed = item.copy(favorite = !item.favorite)
    itemBinding.favIcon.updateIcon(changed.favorite, false, false)
    val fragment = itemChangedCallback as? FavoritesFragment ?: return
    fragment.viewModel.setFavoriteItem(changed)
    if (!changed.favorite) fragment.removeItem(item)
}

/** Opens the item's page. */
fun FavoriteItemHolder.onPressedItem() {
    val context = itemBinding.root.context
    context.startActivity(
        Intent(context, ItemViewActivity::class.java)
            .putExtra("item_id", item.information.itemId)
            .putExtra("openedFrom", "favorites")
    )
}
