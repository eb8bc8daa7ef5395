/*
 * Wraps one bucket; when the field is absent it decodes as an all-empty DiscoverBucket.
 */
package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.Serializable

@Serializable
data class DiscoverSingleBucketResponse(
    val bucket: DiscoverBucket = DiscoverBucket()
)
