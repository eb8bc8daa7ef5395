/*
 * Serializable enum for how a store hands over items: pickup, home or both.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.Serializable

@Serializable
enum class DeliveryMethod {
    PICKUP,
    HOME,
    BOTH
}
