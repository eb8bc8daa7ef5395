/*
 * A list of orders; a missing orders key decodes to an empty list, never null.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class OrderListResult(
    val orders: List<Order> = emptyList()
)
