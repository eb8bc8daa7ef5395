/*
 * Optional user id and pagination token, with a page size that defaults to 20.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.Serializable

@Serializable
data class ListOrdersRequest(
    val userId: String? = null,
    val paginationToken: String? = null,
    val size: Int = 20
)
