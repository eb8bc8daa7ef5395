package app.discover.item

/** A screen whose item rows report favourite changes and presses back to it (see FavoriteItemActions). */
interface ItemChangedCallback
