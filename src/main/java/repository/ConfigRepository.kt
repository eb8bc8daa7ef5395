package repository

import app.api.ApiService
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.user.response.StartupResponse

/** Server configuration: app settings and the startup call. */
class ConfigRepository(private val api: ApiService) {
    var appSettings: AppSettings? = null
        private set

    suspend fun fetchAppSettings(): Result<AppSettings> =
        apiCall { api.getAppSettings() }.onSuccess { appSettings = it }

    suspend fun onStartup(): Result<StartupResponse?> = apiCall { api.onStartup() }
}
