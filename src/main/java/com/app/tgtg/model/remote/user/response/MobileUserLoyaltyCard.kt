package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.Serializable

/** The user's loyalty stamp card: stamps collected and the voucher a full card gives. */
@Serializable
data class MobileUserLoyaltyCard(
    val stamps: Int = 0,
    val voucherRewardAmount: Price? = null
)
