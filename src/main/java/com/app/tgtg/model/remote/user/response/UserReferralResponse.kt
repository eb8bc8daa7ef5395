/*
 * Wrapper holding the user's MobileUserReferral, or null when the field is absent.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
data class UserReferralResponse(
    val mobileUserReferral: MobileUserReferral? = null
)
