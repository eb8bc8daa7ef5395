package com.app.tgtg.model.remote.hiddenstores.response

import kotlinx.serialization.Serializable

@Serializable
data class UnlockHiddenStoreResponse(
    val success: Boolean = false
)
