/*
 * Third-party sign-up body: authorization code and provider are required; name and country may be
 * null, newsletter opt-in defaults to false, and deviceType to ANDROID.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class SignUpByThirdPartyRequest(
    val authorizationCode: String,
    val provider: String,
    val name: String? = null,
    val countryId: String? = null,
    val newsletterOptIn: Boolean = false,
    val deviceType: String = "ANDROID"
)
