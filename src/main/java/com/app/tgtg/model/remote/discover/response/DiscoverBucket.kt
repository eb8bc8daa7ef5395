package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.Serializable

/** One row of the discover screen: a titled group of items of one filler and display type. */
@Serializable
data class DiscoverBucket(
    val fillerType: String? = null,
    val displayType: String? = null,
    val title: String? = null,
    val subtext: String? = null,
    val description: String? = null,
    val button: String? = null,
    val items: List<Item> = emptyList()
) {
    val bucketTitle: String?
        get() = title
}
