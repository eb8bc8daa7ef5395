/*
 * Authentication body pairing an email with a request PIN; deviceType defaults to ANDROID.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestPinRequest(
    val email: String,
    val requestPin: String,
    val deviceType: String = "ANDROID"
)
