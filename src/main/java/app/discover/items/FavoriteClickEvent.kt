package app.discover.items

/**
 * An entry of a Discover bucket row: an item, or a placeholder shown where a favourites row is empty.
 * The row's favourite heart hands the entry on as it is.
 */
interface FavoriteClickEvent {
    /** True when [other] would show the same as this entry, so its view need not be bound again. */
    fun displayedParametersAreEqual(other: FavoriteClickEvent): Boolean
}
