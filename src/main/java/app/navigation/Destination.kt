package app.navigation

/**
 * Where the app goes next: one of its top-level screens, or a destination that carries its own
 * data (a web page, the contact form...).
 */
sealed class Destination {
    object DISCOVER : Destination()
    object BROWSE : Destination()
    object FAVORITES : Destination()
    object MORE : Destination()
}
