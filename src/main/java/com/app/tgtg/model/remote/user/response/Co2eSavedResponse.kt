package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

/** CO2e the user avoided, in kilograms, and the number of bags it comes from. */
@Serializable
data class Co2eSavedResponse(
    val co2eSaved: Double = 0.0,
    val magicBagCount: Int = 0
)
