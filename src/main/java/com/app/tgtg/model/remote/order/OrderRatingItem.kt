package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderRatingItem(
    val overall: Rating,
    val food: Rating,
    val service: Rating,
    val comment: String? = null
)
