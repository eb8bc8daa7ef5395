package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
data class EmailStatusResponse(
    val isVerified: Boolean = false,
    val email: String? = null
)
