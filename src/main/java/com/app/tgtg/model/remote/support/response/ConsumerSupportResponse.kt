/*
 * Response with a support request id and a state string, both nullable.
 */
package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.Serializable

@Serializable
data class ConsumerSupportResponse(
    val supportRequestId: String? = null,
    val state: String? = null
)
