package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.ItemInformation
import kotlinx.serialization.Serializable

/** A delivered item: an Item without a pickup interval. */
@Serializable
data class ManufacturerItem(
    val displayName: String? = null,
    val distance: Double = 0.0,
    val itemInformation: ItemInformation = ItemInformation(),
    val itemsAvailable: Int = 0,
    val newItem: Boolean = false,
    val pickupLocation: StoreLocation = StoreLocation(),
    val purchaseEnd: String? = null,
    val soldOutAt: String? = null,
    val storeInformation: StoreInformation = StoreInformation(),
    val favorite: Boolean = false,
    val sharingUrl: String? = null,
    val userPurchaseLimit: Int? = null,
    val nextSalesWindowPurchaseStart: String? = null
)
