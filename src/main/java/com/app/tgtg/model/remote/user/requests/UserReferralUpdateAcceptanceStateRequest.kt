/*
 * Request body carrying the new referral acceptance state as a string.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class UserReferralUpdateAcceptanceStateRequest(
    val acceptanceState: String
)
