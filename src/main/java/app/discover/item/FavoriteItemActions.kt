package app.discover.item

import navigation.WebPageDialog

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

fun FavoriteItemHolder.onPressedItem() {
    WebPageDialog.openItem(itemBinding.root.context, item.information.itemId, null, "favorites")
}
