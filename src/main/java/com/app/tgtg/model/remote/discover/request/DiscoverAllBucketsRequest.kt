/*
 * Serializable body for every discover bucket around an optional origin and radius. It also
 * carries a list of experiment names, which is empty by default.
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverAllBucketsRequest(
    val userId: String? = null,
    val origin: LatLngInfo? = null,
    val radius: Double? = null,
    val discoverExperiments: List<String> = emptyList()
)
