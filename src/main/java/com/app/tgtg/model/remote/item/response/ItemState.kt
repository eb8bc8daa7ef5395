package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

/** Callers group the states 2 to 4 by ordinal as the unavailable ones: keep the order. */
@Serializable
enum class ItemState {
    AVAILABLE,
    UNKNOWN,
    SOLD_OUT,
    SALES_ENDED,
    INACTIVE_TODAY
}
