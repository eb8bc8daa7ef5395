/*
 * Item count and voucher ids; the defaults order one item with no vouchers.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderRequest(
    val itemCount: Int = 1,
    val voucherIds: List<String> = emptyList()
)
