package com.app.tgtg.model.remote.item

import kotlinx.serialization.Serializable

@Serializable
data class StoreLocation @JvmOverloads constructor(
    val address: Address = Address(),
    val information: String? = null,
    val latLngInfo: LatLngInfo = LatLngInfo(),
    val placeInfoId: String? = null
) : java.io.Serializable
