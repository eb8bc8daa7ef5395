/*
 * Quantity and voucher ids to price; the defaults price one item with no vouchers.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

@Serializable
data class PriceCalculationsRequest(
    val quantity: Int = 1,
    val voucherIds: List<String> = emptyList()
)
