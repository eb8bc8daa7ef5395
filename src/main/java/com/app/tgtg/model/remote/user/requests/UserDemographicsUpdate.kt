/*
 * Demographics update for a user id: gender and dietary preference are optional, and finished
 * defaults to false.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class UserDemographicsUpdate(
    val userId: String?,
    val finished: Boolean = false,
    val gender: UserGender? = null,
    val dietary: DietaryPreferences? = null
)
