/*
 * Serializable enum of the providers a payment can go through.
 */
package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.Serializable

@Serializable
enum class PaymentProvider {
    ADYEN,
    VOUCHER,
    CHARITY,
    BRAINTREE
}
