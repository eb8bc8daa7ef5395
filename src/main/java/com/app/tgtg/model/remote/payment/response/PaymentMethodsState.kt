/*
 * Outcome of a payment methods lookup, decoded by constant name; UNKNOWN is the response default.
 */
package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.Serializable

@Serializable
enum class PaymentMethodsState {
    SUCCESS,
    NO_PAYMENT_METHODS_AVAILABLE,
    USER_COUNTRY_NOT_SUPPORTED,
    UNKNOWN
}
