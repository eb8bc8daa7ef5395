/*
 * Page of items, decoded as empty when the list is missing.
 */
package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

@Serializable
data class ListItemResponse(
    val items: List<Item> = emptyList()
)
