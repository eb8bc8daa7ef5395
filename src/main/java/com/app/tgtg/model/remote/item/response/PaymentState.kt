package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

/** What happened to the money of a cancelled or refunded order. */
@Serializable
enum class PaymentState {
    MONEY_RETURNED,
    RESERVATION_LIFTED,
    VOUCHER_REINSTATED
}
