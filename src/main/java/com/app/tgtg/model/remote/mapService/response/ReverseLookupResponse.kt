/*
 * Address text and coordinates from a reverse lookup, both null when missing.
 */
package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

@Serializable
data class ReverseLookupResponse(
    val address: String? = null,
    val location: LatLngInfo? = null
)
