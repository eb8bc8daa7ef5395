package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.voucher.VoucherState
import kotlinx.serialization.Serializable

/** One voucher as its detail screen shows it; [itemsLeft] is how many meals it still pays for. */
@Serializable
data class VoucherDetails(
    val id: String? = null,
    val name: String? = null,
    val logo: String? = null,
    val state: VoucherState? = null,
    val validFrom: String? = null,
    val validTo: String? = null,
    val shortDescription: String? = null,
    val description: String? = null,
    val termsUrl: String? = null,
    val itemsLeft: Int = 0,
    val maxItemPrice: Price? = null,
) : java.io.Serializable
