/*
 * Consumer support request: reason is required, order id, issue and message may be null, and
 * fileUrls defaults to empty.
 */
package com.app.tgtg.model.remote.support.request

import kotlinx.serialization.Serializable

@Serializable
data class ConsumerSupportRequest(
    val orderId: String? = null,
    val reason: String,
    val issue: String? = null,
    val message: String? = null,
    val fileUrls: List<String> = emptyList()
)
