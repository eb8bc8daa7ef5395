package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.Serializable

@Serializable
enum class VoucherState {
    ACTIVE,
    PENDING,
    USED,
    EXPIRED
}
