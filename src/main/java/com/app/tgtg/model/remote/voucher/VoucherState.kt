package com.app.tgtg.model.remote.voucher

import com.app.tgtg.R
import kotlinx.serialization.Serializable

/** A voucher's state with the banner text and colours its detail screen shows; PENDING's text takes the start date. */
@Serializable
enum class VoucherState(val stateString: Int, val bannerColor: Int, val textColor: Int) {
    ACTIVE(R.string.voucher_state_active, R.color.voucher_banner_active, R.color.voucher_banner_text_dark),
    PENDING(R.string.voucher_state_pending, R.color.voucher_banner_pending, R.color.voucher_banner_text_dark),
    USED(R.string.voucher_state_used, R.color.voucher_banner_inactive, R.color.voucher_banner_text_light),
    EXPIRED(R.string.voucher_state_expired, R.color.voucher_banner_inactive, R.color.voucher_banner_text_light)
}
