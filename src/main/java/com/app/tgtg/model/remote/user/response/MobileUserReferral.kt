package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

/** The referral programme as it stands for the current user. */
@Serializable
data class MobileUserReferral(
    val userReferralAcceptanceState: String? = null,
    val userReferralShareByDateUtc: String? = null,
    val userReferralUnusedCoupons: Int = 0,
    val userReferralCoupons: List<UserReferralCoupon> = emptyList()
)
