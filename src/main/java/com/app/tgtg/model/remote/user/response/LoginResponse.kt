/*
 * Login result with access and refresh tokens, the access token lifetime in seconds (0 when
 * missing) and optional startup data.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val accessTokenTtlSeconds: Long = 0,
    val startupData: StartupResponse? = null
)
