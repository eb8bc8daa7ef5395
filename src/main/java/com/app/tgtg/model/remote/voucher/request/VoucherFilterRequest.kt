/*
 * Voucher filter request body: the voucher id and an optional origin location.
 */
package com.app.tgtg.model.remote.voucher.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

@Serializable
data class VoucherFilterRequest(
    val voucherId: String,
    val origin: LatLngInfo? = null
)
