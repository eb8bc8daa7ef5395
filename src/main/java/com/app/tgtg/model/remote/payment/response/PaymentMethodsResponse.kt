/*
 * Response pairing a PaymentMethodsState with the payment methods list; a missing state decodes as
 * UNKNOWN, and missing methods as an empty list.
 */
package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsResponse(
    val state: PaymentMethodsState = PaymentMethodsState.UNKNOWN,
    val paymentMethods: List<PaymentMethods> = emptyList()
)
