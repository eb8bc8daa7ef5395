/*
 * One breakdown line: a required line type and an optional amount.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

@Serializable
data class PriceSpecificationLine(
    val lineType: LineType,
    val amount: Price? = null
)
