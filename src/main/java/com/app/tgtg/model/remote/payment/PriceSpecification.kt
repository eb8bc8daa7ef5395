/*
 * Price breakdown for one quantity, found by PriceSpecifications.forQuantity; quantity defaults to
 * 1.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

@Serializable
data class PriceSpecification(
    val quantity: Int = 1,
    val total: Price? = null,
    val specificationLines: List<PriceSpecificationLine> = emptyList()
)
