/*
 * Push notification settings as a map from setting key to an on/off flag, empty when missing.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationSettingsRequestResponse(
    val settings: Map<String, Boolean> = emptyMap()
)
