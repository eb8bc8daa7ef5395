/*
 * One referral coupon: its code, empty by default, and its CouponCodeState, GENERATED by default.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
data class UserReferralCoupon(
    val couponCode: String = "",
    val state: CouponCodeState = CouponCodeState.GENERATED
)
