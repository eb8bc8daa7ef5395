package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.Serializable

/** What the user saved by collecting bags: money, CO2e in kilograms and the number of bags. */
@Serializable
data class UserImpactResponse(
    val moneySaved: Price? = null,
    val co2eSaved: Double = 0.0,
    var magicBagCount: Int = 0
)
