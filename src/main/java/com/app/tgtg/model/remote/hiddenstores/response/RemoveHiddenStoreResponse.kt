/*
 * A single success flag, which reads false when the JSON omits it.
 */
package com.app.tgtg.model.remote.hiddenstores.response

import kotlinx.serialization.Serializable

@Serializable
data class RemoveHiddenStoreResponse(
    val success: Boolean = false
)
