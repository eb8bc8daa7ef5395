/*
 * Response listing file URL strings, an empty list when the field is missing.
 */
package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.Serializable

@Serializable
data class SupportPictureUploadResponse(
    val fileUrls: List<String> = emptyList()
)
