/*
 * Reply to redeeming an order: a state string and, optionally, the updated order.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class RedeemResponse(
    val state: String? = null,
    val order: Order? = null
)
