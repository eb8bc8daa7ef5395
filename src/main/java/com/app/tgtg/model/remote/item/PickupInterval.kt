package com.app.tgtg.model.remote.item

import kotlinx.serialization.Serializable

/** Start and end are ISO-8601 timestamps; either may be missing. */
@Serializable
data class PickupInterval(
    val intervalStart: String? = null,
    val intervalEnd: String? = null
) : java.io.Serializable
