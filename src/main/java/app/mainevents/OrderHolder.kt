package app.mainevents

/** The result of an order screen opened from the main screen; [show] asks Discover to refresh. */
class OrderHolder(val show: Boolean)
