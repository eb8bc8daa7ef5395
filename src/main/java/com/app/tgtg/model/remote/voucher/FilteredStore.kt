/*
 * A store in a voucher filter result: required id, optional name.
 */
package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.Serializable

@Serializable
data class FilteredStore(
    val storeId: String,
    val storeName: String? = null
)
