package app.db.orders

import android.content.SharedPreferences
import com.app.tgtg.model.remote.UserData

/** The current account as the screens see it. */
object AccountState {
    fun currentUser(): UserData = AccountDatabase.instance.user

    /** A stored value wins; the user's business flag is only the default. */
    fun getBusinessPref(preferences: SharedPreferences, key: String?): Boolean =
        preferences.getBoolean(key, currentUser().isBusiness())
}
