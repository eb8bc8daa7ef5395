/*
 * Converts the rateable order list to and from JSON text, using one shared Json instance that
 * skips unknown keys.
 */
package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The delivered parcel orders the user can still rate, as kept in the user settings. */
@Serializable
data class ManufacturerRateableOrderList(
    val manufacturerRatableOrderList: List<ManufacturerRateableOrder>? = null
) {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Any decoding failure, such as malformed text or a required field of the wrong type,
         * returns null instead of throwing.
         */
        fun fromJson(text: String): ManufacturerRateableOrderList? =
            runCatching { json.decodeFromString(serializer(), text) }.getOrNull()

        /**
         * Encodes with the same lenient Json instance, so its output decodes again through
         * fromJson.
         */
        fun toJson(list: ManufacturerRateableOrderList): String = json.encodeToString(serializer(), list)
    }
}

/**
 * One rateable order: an order id and an item name, both optional.
 */
@Serializable
data class ManufacturerRateableOrder(
    val orderId: String? = null,
    val itemName: String? = null
)
