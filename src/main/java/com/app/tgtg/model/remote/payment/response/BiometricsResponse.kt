/*
 * Response with a payment id and a biometrics string, both null when absent.
 */
package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.Serializable

@Serializable
data class BiometricsResponse(
    val paymentId: String? = null,
    val biometrics: String? = null
)
