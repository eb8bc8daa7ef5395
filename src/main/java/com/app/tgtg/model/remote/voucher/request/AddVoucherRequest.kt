/*
 * Request body carrying one voucher code string to add.
 */
package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.Serializable

@Serializable
data class AddVoucherRequest(
    val voucherCode: String
)
