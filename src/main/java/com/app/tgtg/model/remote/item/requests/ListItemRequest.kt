package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

@Serializable
data class ListItemRequest(
    val userId: String? = null,
    val origin: LatLngInfo? = null,
    val radius: Double? = null,
    val pageSize: Int = 20,
    val page: Int = 1,
    val favoritesOnly: Boolean = false,
    val withStockOnly: Boolean = false,
    val searchPhrase: String? = null,
    val itemCategories: List<String> = emptyList(),
    val dietCategories: List<String> = emptyList(),
    /** Only the stores the user has hidden. */
    val hiddenOnly: Boolean = false,
)
