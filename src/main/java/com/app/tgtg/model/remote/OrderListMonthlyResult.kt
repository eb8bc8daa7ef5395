package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/** One page of past orders; a null nextPageToken means there is no further page. */
@Serializable
data class OrderListMonthlyResult(
    val orders: List<Order> = emptyList(),
    val nextPageToken: String? = null
)
