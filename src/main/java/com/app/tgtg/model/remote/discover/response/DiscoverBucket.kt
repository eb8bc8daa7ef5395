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
    val items: List<Item> = emptyList(),
    /** The "not live here" card's social section: its title, text and button. */
    val socialTitle: String? = null,
    val socialDescription: String? = null,
    val socialButton: String? = null,
) {
    val bucketTitle: String?
        get() = title
}
