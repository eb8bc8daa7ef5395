/*
 * Page index and page size for single-bucket requests; by default they give page 0 with 20 items.
 */
package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.Serializable

@Serializable
data class SingleBucketPaging(
    val page: Int = 0,
    val size: Int = 20
)
