/*
 * Gender choice used by UserDemographicsUpdate, serialized by its constant name.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
enum class UserGender {
    MALE,
    FEMALE,
    OTHER
}
