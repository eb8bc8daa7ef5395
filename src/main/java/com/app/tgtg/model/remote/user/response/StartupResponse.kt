/*
 * Startup data bundling the user, the app settings and the user settings; each part is nullable,
 * so a missing part decodes to null instead of failing.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import kotlinx.serialization.Serializable

@Serializable
data class StartupResponse(
    val user: UserData? = null,
    val appSettings: AppSettings? = null,
    val userSettings: UserSettings? = null
)
