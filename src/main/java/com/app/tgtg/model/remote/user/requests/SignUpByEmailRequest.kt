/*
 * Email sign-up body: only email is required; name and country may be null, newsletter opt-in
 * defaults to false, and deviceType to ANDROID.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class SignUpByEmailRequest(
    val email: String,
    val name: String? = null,
    val countryId: String? = null,
    val newsletterOptIn: Boolean = false,
    val deviceType: String = "ANDROID"
)
