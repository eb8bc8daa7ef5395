package repository

import app.api.ApiService
import okhttp3.ResponseBody
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.user.response.StartupResponse

/** Server configuration: app settings and the startup call. */
class ConfigRepository(private val api: ApiService) {
    var appSettings: AppSettings? = null
        private set

    suspend fun fetchAppSettings(): Result<AppSettings> =
        apiCall { api.getAppSettings() }.onSuccess { appSettings = it }

    /** Sends a message to the business support team (store sign-ups and store suggestions). */
    suspend fun submitBusinessSupportRequest(request: BusinessSupportRequest): Result<ResponseBody> =
        apiCall { api.submitBusinessSupportRequest(request) }

    suspend fun onStartup(): Result<StartupResponse?> = apiCall { api.onStartup() }
}
