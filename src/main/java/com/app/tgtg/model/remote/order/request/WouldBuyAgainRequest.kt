/*
 * One required flag saying whether the user would buy again.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.Serializable

@Serializable
data class WouldBuyAgainRequest(
    val wouldBuyAgain: Boolean
)
