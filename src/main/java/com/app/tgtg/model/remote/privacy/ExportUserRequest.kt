/*
 * Request body carrying the user's email, which may be null and has no default.
 */
package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.Serializable

@Serializable
data class ExportUserRequest(
    val email: String?
)
