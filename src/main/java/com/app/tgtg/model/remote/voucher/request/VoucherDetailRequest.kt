/*
 * Request body asking for a single voucher's details by its id.
 */
package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.Serializable

@Serializable
data class VoucherDetailRequest(
    val voucherId: String
)
