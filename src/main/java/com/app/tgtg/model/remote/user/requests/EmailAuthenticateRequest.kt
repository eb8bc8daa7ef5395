/*
 * Email authentication request body: the address, plus deviceType defaulting to ANDROID.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class EmailAuthenticateRequest(
    val email: String,
    val deviceType: String = "ANDROID"
)
