/*
 * Serializable request body that carries a list of item ids, encoded under the item_ids key.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerTooltipMarkAsSeenRequest(
    @SerialName("item_ids")
    var itemIds: List<String>
)
