package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

@Serializable
data class PriceSpecifications(
    val specifications: List<PriceSpecification> = emptyList()
) {
    /** The specification for the given quantity, or null when there is none. */
    fun forQuantity(quantity: Int): PriceSpecification? = specifications.firstOrNull { it.quantity == quantity }
}
