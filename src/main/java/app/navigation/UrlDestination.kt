package app.navigation

/**
 * Destination that points to a url.
 *
 * @property url The url.
 */
class UrlDestination(val url: String) : Destination()
