/*
 * Authentication body pairing an email with a polling id; deviceType defaults to ANDROID.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestPollingIdRequest(
    val email: String,
    val requestPollingId: String,
    val deviceType: String = "ANDROID"
)
