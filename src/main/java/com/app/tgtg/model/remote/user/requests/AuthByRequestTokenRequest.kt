/*
 * Authentication body pairing an email with a request token; deviceType defaults to ANDROID.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestTokenRequest(
    val email: String,
    val requestToken: String,
    val deviceType: String = "ANDROID"
)
