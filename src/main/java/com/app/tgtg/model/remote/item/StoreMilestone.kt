package com.app.tgtg.model.remote.item

import kotlinx.serialization.Serializable

/** One of a store's badges: its [type] and its count as text. */
@Serializable
data class StoreMilestone(
    val type: String? = null,
    val value: String? = null
)
