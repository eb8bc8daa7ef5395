/*
 * List of location hits, empty when the field is missing.
 */
package com.app.tgtg.model.remote.mapService.response

import kotlinx.serialization.Serializable

@Serializable
data class SearchLocationResponse(
    val locations: List<LocationResult> = emptyList()
)
