package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/** The stores a business user may act for. */
@Serializable
data class StoreLocationListResult(
    val locations: List<StoreLocationEntry> = emptyList()
)
