/*
 * Serializable body for a paged manufacturer items request; only pageSize and page have no
 * defaults and must be passed.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerItemsRequest(
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("country_id")
    val countryIso: String? = null,
    @SerialName("page_size")
    val pageSize: Int,
    val page: Int
)
