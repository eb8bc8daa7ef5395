/*
 * Kind of order, serialized by constant name; Order defaults to MAGICBAG.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

@Serializable
enum class OrderType {
    MAGICBAG,
    MANUFACTURER,
    CHARITY
}
