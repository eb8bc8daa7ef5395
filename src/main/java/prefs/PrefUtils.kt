package prefs

import android.content.SharedPreferences

object PrefUtils {
    /** Reads a per-user flag, stored under the user's key prefix followed by [suffix]. */
    fun readUserFlag(keyPrefix: String?, suffix: String, preferences: SharedPreferences, default: Boolean): Boolean =
        preferences.getBoolean(keyPrefix + suffix, default)
}
