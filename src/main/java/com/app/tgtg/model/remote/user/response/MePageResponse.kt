package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
data class MePageResponse(
    val impact: UserImpactResponse? = null
)
