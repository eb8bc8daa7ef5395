package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

/** An amount in minor units: 1250 with 2 decimals in EUR is 12.50 EUR. */
@Serializable
data class Price(
    val currency: String? = null,
    val decimals: Int = 0,
    val minorUnits: Int = 0
) : java.io.Serializable
