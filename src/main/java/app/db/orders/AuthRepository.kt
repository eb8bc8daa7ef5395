package app.db.orders

import androidx.datastore.preferences.core.booleanPreferencesKey
import java.util.Locale
import store.AuthDataStore

/**
 * Reads and writes the marketing and region flags kept in [store]; [ratingUrl] is the store page
 * the app sends users to when they rate it.
 */
class AuthRepository(val store: AuthDataStore, val ratingUrl: String) {
    /** The device's country, used when no region flag is stored. */
    val countryCode: String
        get() = Locale.getDefault().country

    companion object {
        val USE_US_KEY = booleanPreferencesKey("use_us")
    }
}
