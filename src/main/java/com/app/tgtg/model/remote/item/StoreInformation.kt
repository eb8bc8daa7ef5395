/*
 * Store details decoded from JSON, with nested pictures, a location, items and milestones. Missing
 * fields fall back to defaults, and three derived accessors give the id, the display name and a
 * map link.
 */
package com.app.tgtg.model.remote.item

import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.Serializable

@Serializable
data class StoreInformation(
    val store_id: String? = null,
    val storeName: String? = null,
    val branch: String? = null,
    val logoPicture: Picture = Picture(),
    val coverImage: Picture = Picture(),
    val storeLocation: StoreLocation = StoreLocation(),
    val distance: Double = 0.0,
    val weCare: Boolean? = null,
    val isManufacturer: Boolean = false,
    val deliveryMethod: DeliveryMethod? = null,
    val website: String? = null,
    /** The store's items, in the preview sheet's answer. */
    val items: List<Item> = ArrayList(),
    val description: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val taxIdentifier: String? = null,
    /** The store's badges: a type (MEALS_SAVED, MONTHS_ON_PLATFORM) with its count. */
    val milestones: List<StoreMilestone>? = null
) {
    /**
     * Exposes the snake_case store_id field under a camelCase name.
     */
    val storeId: String?
        get() = store_id

    /**
     * Appends the branch after a dash only when it is not blank. For example, storeName "Bakery"
     * with branch "North" gives "Bakery - North", while a null name with that branch gives " -
     * North".
     */
    val storeNameAndBranch: String?
        get() = if (branch.isNullOrBlank()) storeName else "${storeName.orEmpty()} - $branch"

    fun getGoogleMapsLink(): String? {
        val location = storeLocation.latLngInfo
        // A position of 0.0, 0.0, which is also the LatLngInfo default, counts as no location, so
        // the method returns null.
        if (location.latitude == 0.0 && location.longitude == 0.0) return null
        return "https://www.google.com/maps/search/?api=1&query=${location.latitude},${location.longitude}"
    }
}
