/*
 * Response listing Item entries for widgets, empty when the field is missing.
 */
package com.app.tgtg.model.remote.widgets.response

import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.Serializable

@Serializable
data class FavouriteWidgetResponse(
    val items: List<Item> = emptyList()
)
