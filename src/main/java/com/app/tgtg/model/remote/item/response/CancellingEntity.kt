/*
 * Serializable enum naming who cancelled: consumer, store or admin.
 */
package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

@Serializable
enum class CancellingEntity {
    CONSUMER,
    STORE,
    ADMIN
}
