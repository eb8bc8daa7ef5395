/*
 * Serializable store id and user id, both nullable and required in the constructor.
 */
package com.app.tgtg.model.remote.hiddenstores.request

import kotlinx.serialization.Serializable

@Serializable
data class UnlockHiddenStoreRequest(
    val storeId: String?,
    val userId: String?
)
