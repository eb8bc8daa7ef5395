/*
 * A map of string details, empty by default, plus optional payment data.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalAuthRequest(
    val details: Map<String, String> = emptyMap(),
    val paymentData: String? = null
)
