package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/** A page the server wants shown to every user; with [blockApp] the app cannot be used past it. */
@Serializable
data class ServerMessage(
    val url: String,
    val blockApp: Boolean = false
)
