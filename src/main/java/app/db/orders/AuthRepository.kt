package app.db.orders

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import java.util.Locale
import store.AuthDataStore

/**
 * The marketing and region flags kept in [store]; [ratingUrl] is where users rate the app.
 */
class AuthRepository(val store: AuthDataStore, val ratingUrl: String) {
    /** Used when no region flag is stored. */
    val countryCode: String
        get() = Locale.getDefault().country

    suspend fun setAnalyticsConsent(granted: Boolean) {
        store.edit { it[ANALYTICS_CONSENT_KEY] = granted }
    }

    suspend fun setMarketingConsent(granted: Boolean) {
        store.edit { it[MARKETING_CONSENT_KEY] = granted }
    }

    companion object {
        val USE_US_KEY = booleanPreferencesKey("use_us")
        val ANALYTICS_CONSENT_KEY = booleanPreferencesKey("analytics_consent")
        val MARKETING_CONSENT_KEY = booleanPreferencesKey("marketing_consent")
    }
}
