/*
 * Picture URL and id; callers use an empty Picture() as their default.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.Serializable

@Serializable
data class Picture(
    val currentUrl: String? = null,
    val pictureId: String? = null
) : java.io.Serializable
