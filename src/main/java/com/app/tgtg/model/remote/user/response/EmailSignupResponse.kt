/*
 * Email sign-up reply with a state string and, when present, a LoginResponse.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
data class EmailSignupResponse(
    val state: String? = null,
    val login: LoginResponse? = null
)
