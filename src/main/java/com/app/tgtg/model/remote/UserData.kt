package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserGender
import com.app.tgtg.model.remote.user.response.MobileUserReferral
import kotlinx.serialization.Serializable

/** The signed-in user's profile, read and updated as a whole. */
@Serializable
data class UserData(
    val userId: String? = null,
    val name: String? = null,
    val email: String? = null,
    val phoneCountryCode: String? = null,
    val phoneNumber: String? = null,
    val countryIso: String? = null,
    val isUserEmailVerified: Boolean = false,
    val phoneCountryCodeSuggestion: String? = null,
    val gender: UserGender? = null,
    val dietary: DietaryPreferences? = null,
    var userAddresses: List<UserAddress?>? = null,
    val businessUser: Boolean = false,
    val mobileUserReferral: MobileUserReferral? = null
) {
    fun isBusiness(): Boolean = businessUser

    /** Whether the user takes the newsletter. */
    var newsletterOptIn: Boolean = false

    fun wantsNewsletter(): Boolean = newsletterOptIn

    fun setWantsNewsletter(wants: Boolean) {
        newsletterOptIn = wants
    }
}
