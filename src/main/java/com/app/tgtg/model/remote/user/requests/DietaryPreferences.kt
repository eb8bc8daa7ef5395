/*
 * Dietary choice sent in UserDemographicsUpdate, serialized by its constant name.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
enum class DietaryPreferences {
    NONE,
    VEGETARIAN,
    VEGAN
}
