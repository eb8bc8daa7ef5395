package com.app.tgtg.model.remote.support.request

import kotlinx.serialization.Serializable

@Serializable
data class ConsumerSupportRequest(
    val orderId: String,
    val reason: String,
    val message: String? = null,
    val fileUrls: List<String> = emptyList()
)
