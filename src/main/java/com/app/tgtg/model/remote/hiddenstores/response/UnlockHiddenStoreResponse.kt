package com.app.tgtg.model.remote.hiddenstores.response

import kotlinx.serialization.Serializable

@Serializable
data class UnlockHiddenStoreResponse(
    /** OK, ALREADY_UNLOCKED, or the reason the key unlocked nothing. */
    val state: String? = null
)
