package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.Serializable

/** Money the user saved: the bags' value minus what was paid, and the number of bags. */
@Serializable
data class MoneySavedResponse(
    val moneySaved: Price? = null,
    val magicBagCount: Int = 0
)
