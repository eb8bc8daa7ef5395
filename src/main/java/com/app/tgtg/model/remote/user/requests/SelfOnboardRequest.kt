/*
 * Self-onboarding body with an email and a phone number split into country code and number.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class SelfOnboardRequest(
    val email: String,
    val phoneCountryCode: String,
    val phoneNumber: String,
)
