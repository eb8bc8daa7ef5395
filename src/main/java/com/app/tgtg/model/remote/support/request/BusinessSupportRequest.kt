/*
 * Support request body with a required message and an optional store id.
 */
package com.app.tgtg.model.remote.support.request

import kotlinx.serialization.Serializable

@Serializable
data class BusinessSupportRequest(
    val message: String,
    val storeId: String? = null
)
