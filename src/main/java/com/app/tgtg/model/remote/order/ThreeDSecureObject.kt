package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/** The 3-D Secure action the backend returns for a card payment, as Adyen action JSON. */
@Serializable
data class ThreeDSecureObject(
    val payload: String? = null
)
