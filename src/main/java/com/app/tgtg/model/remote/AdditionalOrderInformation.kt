/*
 * Optional extra details of an order; every field defaults to null when its key is absent.
 * java.io.Serializable lets it travel inside the Serializable Order.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalOrderInformation(
    val charityItemDescription: String? = null,
    val manifestUrl: String? = null,
    val nameOfRedeemer: String? = null,
    val pickupDocumentHasBeenGenerated: Boolean? = null,
    val redeemedAt: String? = null,
    val userAddress: UserAddress? = null,
    val trackAndTraceUrls: List<String>? = null
) : java.io.Serializable
