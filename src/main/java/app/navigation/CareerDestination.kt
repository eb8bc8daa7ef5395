package app.navigation

/**
 * Career destination that points to a url.
 *
 * @property url The url.
 */
class CareerDestination(val url: String, val index: Int) : Destination() {
    /**
     * Fixed tag shared by every instance; only url and index vary.
     */
    val destination = "career"
}
