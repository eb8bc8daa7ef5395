package com.app.tgtg.model.remote.item

import kotlinx.serialization.Serializable

@Serializable
data class StoreLocation @JvmOverloads constructor(
    val address: Address = Address(),
    val information: String? = null,
    val latLngInfo: LatLngInfo = LatLngInfo(),
    val placeInfoId: String? = null,
    /** A link to directions for reaching the store by car; null when the store has none. */
    val carLocationLink: String? = null
) : java.io.Serializable
