package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class Country(
    val isoCode: String = "",
    val name: String? = null,
    val phoneCode: String? = null,
    val termsUrl: String? = null,
    val privacyUrl: String? = null
) {
    /** The name to show: the server's, or the country's name in the device language. */
    val displayName: String
        get() = name ?: java.util.Locale("", isoCode).displayCountry
}
