/*
 * Body sending a refund choice string for the support request with the given id.
 */
package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.Serializable

@Serializable
data class ConsumerRefundChoiceRequest(
    val supportRequestId: String,
    val refundChoice: String
)
