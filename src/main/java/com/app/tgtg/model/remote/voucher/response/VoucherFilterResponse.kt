/*
 * Voucher filter reply listing FilteredStore entries, an empty list when the field is missing.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.FilteredStore
import kotlinx.serialization.Serializable

@Serializable
data class VoucherFilterResponse(
    val stores: List<FilteredStore> = emptyList()
)
