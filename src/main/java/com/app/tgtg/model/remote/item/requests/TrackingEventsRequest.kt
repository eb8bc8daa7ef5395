/*
 * Batch of tracking events, which stays empty when none are given.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

@Serializable
data class TrackingEventsRequest(
    val events: List<TrackingEvent> = emptyList()
)
