/*
 * User id and optional origin for an item request, both null by default.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

@Serializable
data class ItemRequest(
    val userId: String? = null,
    val origin: LatLngInfo? = null
)
