/*
 * Request body with a list of supported payment type strings, empty by default.
 */
package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsRequest(
    val supportedTypes: List<String> = emptyList()
)
