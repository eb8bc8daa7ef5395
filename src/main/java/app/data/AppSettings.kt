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

    /** How often the manufacturer tab's rating prompt was shown. */
    fun promptCount(): Int = settings.getInt("promptCount", 0)

    /** Set by [app.db.orders.AppSettings2.setPromptDismissed] once the user closed the prompt. */
    fun isPromptDismissed(): Boolean = settings.getBoolean("promptDismissed", false)
}
