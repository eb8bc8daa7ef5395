/*
 * A push token with its platform; platform defaults to ANDROID, and token has no default.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class PushToken(
    val token: String,
    val platform: String = "ANDROID"
)
