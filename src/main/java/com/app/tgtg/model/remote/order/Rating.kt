package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

@Serializable
data class Rating(
    val score: Int = 0
)
