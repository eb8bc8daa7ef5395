package app.discover.items

/** A placeholder of an empty favourites row; a row shows two, the first one asking for favourites. */
data class EmptyFavoriteItem(val isFirst: Boolean) : FavoriteClickEvent {
    override fun displayedParametersAreEqual(other: FavoriteClickEvent): Boolean = this == other
}
