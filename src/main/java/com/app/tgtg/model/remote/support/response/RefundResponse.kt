/*
 * Response holding only a nullable state string for a refund.
 */
package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.Serializable

@Serializable
data class RefundResponse(
    val state: String? = null
)
