package favorites

/** Same event as [events.FavoriteClickEvent]. */
typealias FavoriteClickEvent = events.FavoriteClickEvent
