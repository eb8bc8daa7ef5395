/*
 * Batch of tracking events, empty unless events are given.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

@Serializable
data class ConsentScreenEventRequest(
    val events: List<TrackingEvent> = emptyList()
)
