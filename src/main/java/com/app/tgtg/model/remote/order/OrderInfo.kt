/*
 * An order id with its state, both null by default.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderInfo(
    val orderId: String? = null,
    val state: OrderState? = null
)
