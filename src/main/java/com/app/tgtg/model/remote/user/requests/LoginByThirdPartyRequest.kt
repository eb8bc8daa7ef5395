/*
 * Third-party login body: an authorization code and a provider name, with deviceType defaulting to
 * ANDROID.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class LoginByThirdPartyRequest(
    val authorizationCode: String,
    val provider: String,
    val deviceType: String = "ANDROID"
)
