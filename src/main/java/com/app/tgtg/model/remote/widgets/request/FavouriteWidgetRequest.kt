/*
 * Request body listing widget ids, empty by default.
 */
package com.app.tgtg.model.remote.widgets.request

import kotlinx.serialization.Serializable

@Serializable
data class FavouriteWidgetRequest(
    val widgetIds: List<String> = emptyList()
)
