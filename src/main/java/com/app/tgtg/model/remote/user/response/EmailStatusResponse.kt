/*
 * Email verification status. isVerified defaults to false. current_email and pending_email are
 * snake_case properties, so their JSON keys keep the underscores. status is a nullable string.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
data class EmailStatusResponse(
    val isVerified: Boolean = false,
    val email: String? = null,
    val current_email: String? = null,
    val pending_email: String? = null,
    /** VERIFY_CURRENT_EMAIL, EMAIL_VERIFIED or VERIFY_EMAIL_CHANGE. */
    val status: String? = null
)
