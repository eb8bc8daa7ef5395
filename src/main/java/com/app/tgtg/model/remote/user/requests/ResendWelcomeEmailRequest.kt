/*
 * Request body naming the email address for the resent welcome email.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class ResendWelcomeEmailRequest(
    val email: String
)
