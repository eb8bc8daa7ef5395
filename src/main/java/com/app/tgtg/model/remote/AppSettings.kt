package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class AppSettings(
    val countries: List<Country> = emptyList(),
    val purchaseRatingStartHour: Int? = null,
    val isAppLaunchEnabled: Boolean = true,
    val serverMessage: ServerMessage? = null,
    /** A notice to every user (e.g. a service disruption), shown as Discover's panic banner. */
    val panicMessage: String? = null
) {
    /** The countries ordered by name. */
    val sortedCountries: List<Country>
        get() = countries.sortedBy { it.name.orEmpty() }
}
