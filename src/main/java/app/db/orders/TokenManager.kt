package app.db.orders

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import store.AuthDataStore

/**
 * Session tokens in memory and in the auth DataStore: read once at construction, every change written through.
 */
class TokenManager(private val store: AuthDataStore) {
    @Volatile
    var accessToken: String? = null
        private set

    @Volatile
    var refreshToken: String? = null
        private set

    /** UTC epoch milliseconds; 0 when there is none. */
    @Volatile
    var accessTokenExpiresAtUtc: Long = 0L
        private set

    /** Runs after logout, e.g. to close the screen on top. */
    var logoutCallback: (() -> Unit)? = null

    init {
        val preferences = runBlocking { store.data.first() }
        accessToken = preferences[ACCESS_TOKEN]
        refreshToken = preferences[REFRESH_TOKEN]
        accessTokenExpiresAtUtc = preferences[ACCESS_TOKEN_EXPIRES_AT_UTC] ?: 0L
    }

    fun isLoggedIn(): Boolean = refreshToken != null

    /** The access token lives [accessTokenTtlSeconds] from now. */
    @Synchronized
    fun saveTokens(accessToken: String, refreshToken: String, accessTokenTtlSeconds: Long) {
        val expiresAt = System.currentTimeMillis() + accessTokenTtlSeconds * 1000L
        this.accessToken = accessToken
        this.refreshToken = refreshToken
        this.accessTokenExpiresAtUtc = expiresAt
        write {
            it[ACCESS_TOKEN] = accessToken
            it[REFRESH_TOKEN] = refreshToken
            it[ACCESS_TOKEN_EXPIRES_AT_UTC] = expiresAt
        }
    }

    /** Forgets the tokens here and in the store, then runs [logoutCallback]. */
    fun logout() {
        synchronized(this) {
            accessToken = null
            refreshToken = null
            accessTokenExpiresAtUtc = 0L
            write {
                it.remove(ACCESS_TOKEN)
                it.remove(REFRESH_TOKEN)
                it.remove(ACCESS_TOKEN_EXPIRES_AT_UTC)
            }
        }
        logoutCallback?.invoke()
    }

    private fun write(change: (MutablePreferences) -> Unit) {
        runBlocking { store.edit { change(it) } }
    }

    companion object {
        val ACCESS_TOKEN = stringPreferencesKey("accessToken")
        val REFRESH_TOKEN = stringPreferencesKey("refreshToken")
        val ACCESS_TOKEN_EXPIRES_AT_UTC = longPreferencesKey("accessTokenExpiresAtUtc")
    }
}
