/*
 * A single nullable email, which has no default and must be passed.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.Serializable

@Serializable
data class OrderConfirmedEmailRequest(
    val email: String?
)
