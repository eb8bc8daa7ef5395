package app.discover.item

import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import navigation.WebPageDialog

/**
 * The heart of a row: flips the item's favourite flag on the server. A bucket's list shows the
 * answer; on the favourites screen an item that is no longer a favourite leaves the list, and only
 * that row: the tab does not reload for it.
 */
fun FavoriteItemHolder.onFavoriteClicked() {
    val changed = item.copy(favorite = !item.favorite)
    (itemChangedCallback as? BrowseBucketActivity)?.let { return it.viewModel.setFavorite(changed) }
    itemBinding.favIcon.updateIcon(changed.favorite, false, false)
    val fragment = itemChangedCallback as? FavoritesFragment ?: return
    if (!changed.favorite) fragment.removeItem(item)
    fragment.viewModel.setFavoriteItem(changed)
}

fun FavoriteItemHolder.onPressedItem() {
    WebPageDialog.openItem(itemBinding.root.context, item.information.itemId, null, "favorites")
}
