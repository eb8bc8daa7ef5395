/*
 * Login request body carrying one token, with deviceType defaulting to ANDROID.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class DirectWebToAppLoginRequest(
    val token: String,
    val deviceType: String = "ANDROID"
)
