/*
 * Redeem body with optional latitude and longitude, both null when not given.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class RedeemOrderRequest(
    val latitude: Double? = null,
    val longitude: Double? = null
)
