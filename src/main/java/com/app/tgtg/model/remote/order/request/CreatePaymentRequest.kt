/*
 * Payment creation body: a required PaymentProvider, plus optional payment type, payload and
 * return URL strings, all null by default.
 */
package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.serialization.Serializable

@Serializable
data class CreatePaymentRequest(
    val paymentProvider: PaymentProvider,
    val paymentType: String? = null,
    val payload: String? = null,
    val returnUrl: String? = null
)
