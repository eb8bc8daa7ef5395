/*
 * One store and its location; a missing location decodes to a default LatLngInfo rather than null.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

@Serializable
data class StoreLocationEntry(
    val storeId: String? = null,
    val storeName: String? = null,
    val location: LatLngInfo = LatLngInfo()
)
