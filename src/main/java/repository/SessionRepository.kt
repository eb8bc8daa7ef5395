package repository

import android.content.Context
import app.api.ApiService
import app.db.orders.TokenManager

/** The signed-in session: logging out on the server. */
class SessionRepository(
    private val context: Context,
    private val api: ApiService,
    private val tokenManager: TokenManager,
) {
    /** Logs out on the server; the returned Result carries a failure instead of throwing it. */
    suspend fun logout(): Result<Unit> = runCatching { api.logout() }
}
