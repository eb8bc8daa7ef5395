/*
 * Response with a single success flag, false when the field is missing.
 */
package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.Serializable

@Serializable
data class DeleteCardResponse(
    val success: Boolean = false
)
