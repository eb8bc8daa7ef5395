/*
 * Payment result with nullable ids, a free-text state and a provider. satispayPayload carries the
 * redirect URL for handing the payment to Satispay.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.SatispayPayload
import kotlinx.serialization.Serializable

@Serializable
data class PaymentResponse(
    val paymentId: String? = null,
    val orderId: String? = null,
    val state: String? = null,
    val paymentProvider: PaymentProvider? = null,
    val satispayPayload: SatispayPayload? = null
)
