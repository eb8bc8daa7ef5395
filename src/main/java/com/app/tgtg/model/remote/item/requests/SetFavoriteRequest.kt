/*
 * Body carrying the required favorite flag, which has no default.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

@Serializable
data class SetFavoriteRequest(
    val isFavorite: Boolean
)
