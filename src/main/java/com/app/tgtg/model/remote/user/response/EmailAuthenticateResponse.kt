/*
 * Email authentication reply with a state string and a polling id, both nullable.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
data class EmailAuthenticateResponse(
    val state: String? = null,
    val pollingId: String? = null
)
