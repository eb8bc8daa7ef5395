package app.db.orders

import android.content.SharedPreferences
import com.app.tgtg.MainApplication
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings

object AccountState {
    fun currentUser(): UserData = MainApplication.instance.component.checkoutConfigHolderProvider.get().currentUser()

    /** A stored value wins; the user's business flag is only the default. */
    fun getBusinessPref(preferences: SharedPreferences, key: String?): Boolean =
        preferences.getBoolean(key, currentUser().isBusiness())

    /** The user's settings as the server last sent them, with the country's careers and Instagram pages. */
    fun currentSettings(): UserSettings =
        MainApplication.instance.component.checkoutConfigHolderProvider.get().currentConfig()
}
