package com.app.tgtg.model.remote.store.requests

import kotlinx.serialization.Serializable

@Serializable
data class StoreRequest(
    val storeId: String?,
    val weCare: Boolean? = null
)
