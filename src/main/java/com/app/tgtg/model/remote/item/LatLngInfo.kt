/*
 * Latitude and longitude pair; a missing coordinate reads as 0.0.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.Serializable

@Serializable
data class LatLngInfo(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : java.io.Serializable
