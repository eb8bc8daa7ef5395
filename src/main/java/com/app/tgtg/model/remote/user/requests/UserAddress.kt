/*
 * Postal address with contact details; every field is nullable and null by default. It is
 * kotlinx-serializable for the API and also Parcelable and java.io.Serializable, so it can go into
 * a Bundle. A street can be given as address lines or as name, number and addition.
 */
package com.app.tgtg.model.remote.user.requests

import app.addressedit.AddressType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class UserAddress(
    val name: String? = null,
    val email: String? = null,
    val phoneCountryCode: String? = null,
    val phone: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val postalCode: String? = null,
    val country: String? = null,
    val streetName: String? = null,
    val houseNumber: String? = null,
    val houseNumberAddition: String? = null,
    val userAddressType: AddressType? = null
) : java.io.Serializable, android.os.Parcelable
