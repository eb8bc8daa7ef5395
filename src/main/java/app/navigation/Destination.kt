package app.navigation

/** The app's top-level screens. */
enum class Destination {
    DISCOVER,
    BROWSE,
    MORE,
}
