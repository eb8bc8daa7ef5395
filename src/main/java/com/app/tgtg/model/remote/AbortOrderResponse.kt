/*
 * Result of aborting an order; a body with no state decodes as AbortState.SUCCESS.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.AbortState
import kotlinx.serialization.Serializable

@Serializable
data class AbortOrderResponse(
    val state: AbortState = AbortState.SUCCESS
)
