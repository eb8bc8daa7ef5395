package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * What the app sends to authorize a payment: the provider's payload and which of the app's payload
 * versions it is ([partnerApiVersion]), whether to store the card, and the recurring method to use.
 */
@Serializable
data class AuthorizationPayload(
    val additionalAuthorizationPayload: String? = null,
    val partnerApiVersion: String? = null,
    val storePaymentMethod: Boolean? = null,
    val savePaymentMethod: String? = null,
)
