/*
 * State of a referral coupon code; UserReferralCoupon defaults to GENERATED.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
enum class CouponCodeState {
    GENERATED,
    GENERATED_REAL_PURCHASE,
    CLAIMED,
    USED
}
