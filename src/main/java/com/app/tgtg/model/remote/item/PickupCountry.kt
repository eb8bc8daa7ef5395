/*
 * Country of an address as an ISO code and a name, both optional.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.Serializable

@Serializable
data class PickupCountry(
    val isoCode: String? = null,
    val name: String? = null
) : java.io.Serializable
