/*
 * Required search text with an optional origin to search near.
 */
package com.app.tgtg.model.remote.mapService.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

@Serializable
data class LocationRequest(
    val query: String,
    val origin: LatLngInfo? = null
)
