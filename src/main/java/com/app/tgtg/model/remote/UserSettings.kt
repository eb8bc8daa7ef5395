/*
 * The user's settings as the server returns them, covering country, currency, links, flags and
 * loyalty or referral data. Every field has a default, so a body missing any key still decodes.
 * Booleans default to false and everything else to null.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard
import com.app.tgtg.model.remote.user.response.MobileUserReferral
import kotlinx.serialization.Serializable

@Serializable
data class UserSettings(
    val countryIso: String? = null,
    val currency: String? = null,
    val mobileUserReferral: MobileUserReferral? = null,
    val hasAnyVouchers: Boolean = false,
    val hasActiveOrders: Boolean = false,
    val careersUrl: String? = null,
    val educationUrl: String? = null,
    val instagramUrl: String? = null,
    val facebookUrl: String? = null,
    val supportPhone: String? = null,
    val hasExpiredPaymentMethods: Boolean = false,
    val mobileUserLoyaltyCard: MobileUserLoyaltyCard? = null,
    val loyaltyCardTermsUrl: String? = null,
    val isBusiness: Boolean = false,
    val blogUrl: String? = null,
    val userReferralTermsUrl: String? = null,
    /** Delivered parcels the user can still rate. */
    val manufacturerRatableOrderList: List<ManufacturerRateableOrder>? = null
)
