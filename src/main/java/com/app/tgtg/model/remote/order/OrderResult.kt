/*
 * Wraps an optional order, which is null when the JSON lacks one.
 */
package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.Order
import kotlinx.serialization.Serializable

@Serializable
data class OrderResult(
    val order: Order? = null
)
