/*
 * One named event with optional timestamp text and a map of string-only properties.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

@Serializable
data class TrackingEvent(
    val name: String,
    val timestamp: String? = null,
    val properties: Map<String, String> = emptyMap()
)
