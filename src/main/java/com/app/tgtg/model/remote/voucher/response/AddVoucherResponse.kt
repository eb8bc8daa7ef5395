/*
 * Add-voucher reply with a state string and a Voucher; either may be null.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.Voucher
import kotlinx.serialization.Serializable

@Serializable
data class AddVoucherResponse(
    val state: String? = null,
    val voucher: Voucher? = null
)
