/*
 * Reply holding a single optional url; a missing key decodes to null.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class CharityPickupDocumentResponse(
    val url: String? = null
)
