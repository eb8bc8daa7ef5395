/*
 * Result of creating an order: a state, SUCCESS when missing, and the order, null when absent.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.Order
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderResponse(
    val state: CreateOrderState = CreateOrderState.SUCCESS,
    val order: Order? = null
) {
    /**
     * Every value except SUCCESS names why no order was created, such as stock or limits.
     */
    @Serializable
    enum class CreateOrderState {
        SUCCESS,
        ALREADY_EXISTS,
        INSUFFICIENT_STOCK,
        SOLD_OUT,
        SALE_CLOSED,
        OVER_USER_WINDOW_LIMIT,
        USER_BLOCKED
    }
}
