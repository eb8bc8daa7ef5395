package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/** The backends a debug build may switch to. */
@Serializable
data class EnvironmentListResult(
    val environments: List<Server> = emptyList()
)
