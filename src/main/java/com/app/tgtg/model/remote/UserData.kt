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
    var name: String? = null,
    val email: String? = null,
    var phoneCountryCode: String? = null,
    var phoneNumber: String? = null,
    val countryIso: String? = null,
    val isUserEmailVerified: Boolean = false,
    val phoneCountryCodeSuggestion: String? = null,
    var gender: UserGender? = null,
    var dietary: DietaryPreferences? = null,
    var userAddresses: List<UserAddress?>? = null,
    val businessUser: Boolean = false,
    val mobileUserReferral: MobileUserReferral? = null,
    /** Whether the user answered or closed the demographics questions; until then they are offered. */
    val demographicsFinished: Boolean = false,
    /** Sent true with a null gender or diet to clear it on the server (the edit-data screen). */
    var clearGender: Boolean = false,
    var clearDietary: Boolean = false
) {
    fun isBusiness(): Boolean = businessUser

    var newsletterOptIn: Boolean = false

    fun wantsNewsletter(): Boolean = newsletterOptIn

    fun setWantsNewsletter(wants: Boolean) {
        newsletterOptIn = wants
    }
}
