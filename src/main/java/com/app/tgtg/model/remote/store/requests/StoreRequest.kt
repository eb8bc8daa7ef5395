/*
 * Request for one store by id; weCare, userId and the origin coordinates are optional and null by
 * default.
 */
package com.app.tgtg.model.remote.store.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

@Serializable
data class StoreRequest(
    val storeId: String?,
    val weCare: Boolean? = null,
    val userId: String? = null,
    val origin: LatLngInfo? = null
)
