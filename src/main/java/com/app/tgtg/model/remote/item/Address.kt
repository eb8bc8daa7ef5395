/*
 * Serializable postal address with every field optional. It also implements java.io.Serializable,
 * like the location types it nests with.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val streetAddress: String? = null,
    val city: String? = null,
    val pickupCountry: PickupCountry? = null,
    val county: String? = null,
    val postalCode: String? = null,
    val stateOrProvince: String? = null
) : java.io.Serializable
