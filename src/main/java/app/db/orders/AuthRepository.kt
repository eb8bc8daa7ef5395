package app.db.orders

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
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

    /** The user's consent to analytics tracking, as the consent screens record it. */
    suspend fun setAnalyticsConsent(granted: Boolean) {
        store.edit { it[ANALYTICS_CONSENT_KEY] = granted }
    }

    /** The user's consent to marketing tracking, as the consent screens record it. */
    suspend fun setMarketingConsent(granted: Boolean) {
        store.edit { it[MARKETING_CONSENT_KEY] = granted }
    }

    companion object {
        val USE_US_KEY = booleanPreferencesKey("use_us")
        val ANALYTICS_CONSENT_KEY = booleanPreferencesKey("analytics_consent")
        val MARKETING_CONSENT_KEY = booleanPreferencesKey("marketing_consent")
    }
}
