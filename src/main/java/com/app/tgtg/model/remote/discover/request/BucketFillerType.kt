/*
 * Serializable wrapper for one filler type string, used as the bucket in
 * DiscoverSingleBucketRequest.
 */
package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.Serializable

@Serializable
data class BucketFillerType(
    val fillerType: String
)
