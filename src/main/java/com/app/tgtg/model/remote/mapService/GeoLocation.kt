/*
 * A required latitude and longitude pair with no defaults.
 */
package com.app.tgtg.model.remote.mapService

import kotlinx.serialization.Serializable

@Serializable
data class GeoLocation(
    val latitude: Double,
    val longitude: Double
)
