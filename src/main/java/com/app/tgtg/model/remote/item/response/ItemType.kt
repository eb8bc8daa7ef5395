/*
 * Item kinds, each with the label that itemTypeForTrackingValue returns.
 */
package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

@Serializable
enum class ItemType(val trackingValue: String) {
    MAGIC_BAG("Magic Bag"),
    MANUFACTURER("Manufacturer"),
    CHARITY("Charity")
}
