/*
 * Order states as a serializable enum, covering reservation, collection, cancellation, refund and
 * failure. When decoded, a value must match one of these names exactly.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

@Serializable
enum class OrderState {
    RESERVED,
    PURCHASED,
    ACTIVE,
    PAUSED,
    READY_FOR_COLLECTION,
    COLLECTING,
    COLLECTED,
    UNCOLLECTED,
    UNREDEEMED,
    CANCELLED,
    REFUNDED,
    AUTO_REFUNDED,
    REFUNDED_OR_CANCELLED,
    FAILED
}
