/*
 * Wraps an optional list of manufacturer items, which is null when the field is absent.
 */
package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerItemsResponse(
    val manufacturerItems: List<ManufacturerItem>? = null
)
