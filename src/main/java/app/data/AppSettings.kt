package app.data

import android.content.SharedPreferences

/** The app and per-user settings files of [db.AppSettings]. */
object AppSettings {
    val settings: SharedPreferences
        get() = db.AppSettings.appsettings

    val usersettings: SharedPreferences
        get() = db.AppSettings.usersettings

    var currentUserId: String? = null

    fun setReferralWelcomePending(pending: Boolean) {
        settings.edit().putBoolean("referralWelcomePending", pending).apply()
    }
}
