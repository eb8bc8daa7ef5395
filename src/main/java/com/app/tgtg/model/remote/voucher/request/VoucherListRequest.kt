/*
 * Voucher list request body with an optional user id, null by default.
 */
package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.Serializable

@Serializable
data class VoucherListRequest(
    val userId: String? = null
)
