package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
data class UserImpactResponse(
    val moneySaved: MoneySavedResponse? = null,
    val co2eSaved: Co2eSavedResponse? = null,
    val mealsSaved: Int = 0,
    var magicBagCount: Int = 0
)
