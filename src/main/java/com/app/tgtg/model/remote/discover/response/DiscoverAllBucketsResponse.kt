/*
 * Serializable list of discover buckets, decoded as empty when the field is missing.
 */
package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.Serializable

@Serializable
data class DiscoverAllBucketsResponse(
    val buckets: List<DiscoverBucket> = emptyList()
)
