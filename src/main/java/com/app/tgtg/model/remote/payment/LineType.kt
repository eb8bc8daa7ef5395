/*
 * Kinds of price specification line: subtotal, bag fee and sales taxes.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

@Serializable
enum class LineType {
    SUBTOTAL,
    BAG_FEE,
    SALES_TAXES
}
