/*
 * Voucher summary with a required id; state defaults to ACTIVE, and name, value and the validTo
 * string may be null.
 */
package com.app.tgtg.model.remote.voucher

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.Serializable

@Serializable
data class Voucher(
    val id: String,
    val name: String? = null,
    val state: VoucherState = VoucherState.ACTIVE,
    val value: Price? = null,
    val validTo: String? = null
)
