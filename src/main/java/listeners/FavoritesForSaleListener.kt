package listeners

/** Told whether any favourite currently has items for sale. */
fun interface FavoritesForSaleListener {
    fun onFavoritesForSaleChanged(hasItemsForSale: Boolean)
}
