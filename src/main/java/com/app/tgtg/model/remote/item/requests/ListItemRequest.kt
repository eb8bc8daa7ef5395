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
    val hiddenOnly: Boolean = false,
    /** Pick-up days (TODAY, TOMORROW); empty for any day. */
    val pickupDays: List<String> = emptyList(),
    /** Pick-up window in hours of the day; null for the whole day. */
    val pickupFrom: Float? = null,
    val pickupTo: Float? = null,
    /** RELEVANCE, DISTANCE, PRICE or RATING. */
    val sortOption: String? = null,
) {
    class Builder {
        private var request = ListItemRequest()

        fun setUserId(userId: String?) = apply { request = request.copy(userId = userId) }

        fun setLocation(origin: LatLngInfo?) = apply { request = request.copy(origin = origin) }

        fun setHiddenOnly(hiddenOnly: Boolean) = apply { request = request.copy(hiddenOnly = hiddenOnly) }

        fun build(): ListItemRequest = request
    }
}
