package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.Serializable

@Serializable
data class Co2eSavedResponse(
    val co2eSaved: Price? = null,
    val weight: Double = 0.0
)
