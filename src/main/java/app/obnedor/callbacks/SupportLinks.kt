package app.obnedor.callbacks

/** Addresses of the support site. */
object URLs {
    const val BASE_URL_SUPPORT = "https://support.example.com/"
}

/** Pages of the support site, by their path under [URLs.BASE_URL_SUPPORT]. */
enum class Screens(val urlPath: String) {
    CONTACT_SUPPORT("hc/contact")
}
