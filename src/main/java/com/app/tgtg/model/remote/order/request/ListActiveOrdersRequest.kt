/*
 * Holds only an optional user id, null by default.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.Serializable

@Serializable
data class ListActiveOrdersRequest(
    val userId: String? = null
)
