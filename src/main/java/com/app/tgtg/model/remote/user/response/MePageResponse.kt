package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

/** The Me page's data: the user's impact so far. */
@Serializable
data class MePageResponse(
    val userImpactResponse: UserImpactResponse = UserImpactResponse()
)
