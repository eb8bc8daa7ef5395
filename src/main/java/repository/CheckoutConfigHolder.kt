/*
 * Keeps the current user, the app settings and the user settings in state flows, and wraps the
 * user, settings and consent API calls. The user is read from the "user_data" preferences as JSON
 * at construction and written back on every setUser. fetchUser, updateUser, fetchStartup and
 * refreshSettings feed their answers into setUser and keepSettings, which update the flows.
 */
package repository

import android.content.Context
import app.api.ApiService
import app.db.orders.AppSettings2
import app.db.orders.BiodataQueries
import app.db.orders.MapRepository
import app.db.orders.TokenManager
import com.app.tgtg.gateway.local.FavoriteDao
import com.app.tgtg.gateway.local.ItemDao
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import com.app.tgtg.model.remote.item.requests.TrackingEvent
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import coroutines.ScopeHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import okhttp3.ResponseBody
import tracking.EventTrackingManager

/**
 * The signed-in user and the server's app and user settings; the user also persists in the "user_data" preferences.
 */
class CheckoutConfigHolder(
    private val context: Context,
    private val appScope: ScopeHandle,
    private val api: ApiService,
    private val mapRepository: MapRepository,
    private val eventTracking: EventTrackingManager,
    private val itemDao: ItemDao,
    private val favoriteDao: FavoriteDao,
    private val biodataDao: BiodataQueries,
    private val tokenManager: TokenManager,
) : user.UserRepository {
    /**
     * This single file holds the user JSON, the experiment variants and the loyalty stamps, each
     * under its own key.
     */
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    /**
     * ignoreUnknownKeys lets stored user JSON that has extra fields still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Starting from the stored user means the flow holds the last saved user right after a
     * restart.
     */
    private val userState = MutableStateFlow(readStoredUser())
    val user: StateFlow<UserData?> = userState.asStateFlow()

    private val appSettingsState = MutableStateFlow<AppSettings?>(null)
    val appSettings: StateFlow<AppSettings?> = appSettingsState.asStateFlow()

    private val userSettingsState = MutableStateFlow<UserSettings?>(null)
    val userSettings: StateFlow<UserSettings?> = userSettingsState.asStateFlow()

    val locationProvider: MapRepository get() = mapRepository

    /**
     * Never null: a blank UserData is returned when nobody is signed in, so callers use isLoggedIn
     * to tell the two cases apart.
     */
    override fun currentUser(): UserData = userState.value ?: UserData()

    fun getUser(): UserData = currentUser()

    /** The kept user itself, edited in place until updateUser gets the server's answer. */
    fun getUpdateRequest(): UserData = currentUser()

    suspend fun requestEmailChange(newEmail: String): Result<okhttp3.ResponseBody> =
        apiCall { api.requestEmailChange(com.app.tgtg.model.remote.user.requests.EmailChangeRequest(newEmail)) }

    suspend fun getEmailStatus(): Result<com.app.tgtg.model.remote.user.response.EmailStatusResponse> =
        apiCall { api.getEmailStatus() }

    suspend fun resendWelcomeEmail(email: String): Result<okhttp3.ResponseBody> =
        apiCall { api.resendWelcomeEmail(com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest(email)) }

    fun getUserSettings(): UserSettings = userSettingsState.value ?: UserSettings()
    /**
     * After a successful update the user is fetched again so the flow shows the change; a failed
     * refetch is ignored.
     */
    suspend fun updateUserDemographics(update: UserDemographicsUpdate): Result<ResponseBody> =
        apiCall { api.updateUserDemographics(update) }.onSuccess { fetchUser() }

    /**
     * Uses the current user's id and email, which come from a blank UserData when no one is signed
     * in.
     */
    suspend fun exportUserData(): Result<ResponseBody> =
        currentUser().let { user -> apiCall { api.exportUserData(user.userId, ExportUserRequest(user.email)) } }

    suspend fun deleteUser(): Result<ResponseBody> =
        currentUser().let { user -> apiCall { api.deleteUser(user.userId, DeleteUserRequest(user.email)) } }

    fun currentConfig(): UserSettings = getUserSettings()

    /**
     * Checks the flow directly, because currentUser never returns null.
     */
    fun isLoggedIn(): Boolean = userState.value != null

    /**
     * The flow changes first and the JSON is written with apply, which is asynchronous; null
     * removes the key so the next launch starts signed out.
     */
    fun setUser(userData: UserData?) {
        userState.value = userData
        prefs.edit().apply {
            if (userData == null) remove(KEY_USER)
            else putString(KEY_USER, json.encodeToString(UserData.serializer(), userData))
        }.apply()
    }

    /**
     * A null body leaves the kept user as it was.
     */
    suspend fun fetchUser(): Result<UserData?> =
        apiCall { api.getUser() }.onSuccess { fetched -> if (fetched != null) setUser(fetched) }

    suspend fun updateReferralAcceptanceState(state: String) {
        val request = com.app.tgtg.model.remote.user.requests.UserReferralUpdateAcceptanceStateRequest(state)
        // The user is fetched again only when the update succeeds.
        if (apiCall { api.updateUserReferralAcceptanceState(request) }.isSuccess) fetchUser()
    }

    /**
     * On success the server's copy is kept, or the sent data when the body is null. On failure the
     * flow goes back to the stored user, which undoes edits made in place through
     * getUpdateRequest.
     */
    suspend fun updateUser(userData: UserData): Result<UserData?> =
        apiCall { api.updateUser(userData) }
            .onSuccess { updated -> setUser(updated ?: userData) }
            .onFailure { userState.value = readStoredUser() }

    /**
     * Unlike the other fetches, this throws on failure instead of returning a Result.
     */
    suspend fun refreshSettings(): UserSettings? {
        val settings = apiCall { api.getUserSettings() }.getOrThrow()
        keepSettings(settings)
        return settings
    }

    /**
     * Only a successful answer replaces the kept app settings.
     */
    suspend fun fetchAppSettings(): Result<AppSettings> =
        apiCall { api.getAppSettings() }.onSuccess { appSettingsState.value = it }

    suspend fun fetchStartup(): Result<StartupResponse?> =
        apiCall { api.onStartup() }.onSuccess { keepStartup(it) }

    /** Keeps the start-up answer, which the splash fetches and a log-in's answer carries. */
    fun keepStartup(startup: StartupResponse?) {
        // Each part is optional; a missing part leaves its kept value unchanged.
        startup?.user?.let { setUser(it) }
        startup?.appSettings?.let { appSettingsState.value = it }
        startup?.userSettings?.let { keepSettings(it) }
    }

    /**
     * The key is the prefix followed by the id, so id 7 reads "experiment_7"; null when nothing is
     * stored.
     */
    fun experimentVariant(experimentId: Int): String? = prefs.getString(KEY_EXPERIMENT + experimentId, null)

    fun getAccountState(): UserSettings = getUserSettings()

    /** The Me page's data (the user's impact). */
    suspend fun fetchDacResource(): Result<MePageResponse> = apiCall { api.getMePage() }

    suspend fun fetchMoneySaved(): Result<MoneySavedResponse?> = apiCall { api.getMoneySaved(getUser().userId) }

    suspend fun fetchCo2eSaved(): Result<Co2eSavedResponse?> = apiCall { api.getCo2eSaved(getUser().userId) }

    suspend fun getPushNotificationSettings(): Result<PushNotificationSettingsRequestResponse> =
        apiCall { api.getPushNotificationSettings() }

    suspend fun updatePushNotificationSettings(settings: PushNotificationSettingsRequestResponse): Result<PushNotificationSettingsRequestResponse> =
        apiCall { api.updatePushNotificationSettings(settings) }

    val loyaltyCardStamps: Int
        get() = loyaltyCard

    /**
     * Also keeps the loyalty card's stamps (-1 without a card) and the delivered parcels still to rate.
     */
    private fun keepSettings(settings: UserSettings?) {
        userSettingsState.value = settings
        // A null card, or null settings as after clear, stores -1.
        prefs.edit().putInt(KEY_LOYALTY_STAMPS, settings?.mobileUserLoyaltyCard?.stamps ?: -1).apply()
        // The rateable parcels go into another preferences store under the AppSettings2 key
        // prefix, serialised even when the list is null.
        AppSettings2.preferences().edit().putString(AppSettings2.keyPrefix() + "mnuRatableOrders",
            ManufacturerRateableOrderList.toJson(ManufacturerRateableOrderList(settings?.manufacturerRatableOrderList))).apply()
    }

    /**
     * Read from preferences, so the count survives restarts before the settings are fetched again.
     */
    val loyaltyCard: Int
        get() = prefs.getInt(KEY_LOYALTY_STAMPS, -1)

    /** Forgets the user, their settings and their cached items and favourites, e.g. on logout. */
    fun clear() {
        setUser(null)
        keepSettings(null)
        // The deletes run on the app scope's IO dispatcher, so clear returns at once; the flows
        // are already empty before the deletes finish.
        appScope.launch(Dispatchers.IO) {
            itemDao.deleteAll()
            favoriteDao.deleteAll()
        }
    }

    /**
     * Reports the consent screen as shown; consent events go to the backend without the user's token.
     */
    suspend fun fetchConsentConfig(
        country: String, language: String, isLoggedIn: Boolean?, isFromDeepLink: Boolean?
    ): Result<ResponseBody> = sendConsentEvent(
        "consent_screen_shown",
        mapOf("country" to country, "language" to language, "loggedIn" to isLoggedIn.toString(),
            "fromDeepLink" to isFromDeepLink.toString())
    )

    /**
     * Sends a one-event batch stamped with the current time as an ISO-8601 UTC instant.
     */
    suspend fun sendConsentEvent(name: String, properties: Map<String, String>): Result<ResponseBody> =
        apiCall {
            api.sendAnonymousTrackingEvents(
                ConsentScreenEventRequest(listOf(TrackingEvent(name, java.time.Instant.now().toString(), properties)))
            )
        }

    /**
     * Null when nothing is stored or the JSON fails to decode, so a corrupt entry reads as signed
     * out instead of throwing during construction.
     */
    private fun readStoredUser(): UserData? =
        prefs.getString(KEY_USER, null)?.let { stored ->
            runCatching { json.decodeFromString(UserData.serializer(), stored) }.getOrNull()
        }

    private companion object {
        const val PREFS = "user_data"
        const val KEY_USER = "user"
        const val KEY_EXPERIMENT = "experiment_"
        const val KEY_LOYALTY_STAMPS = "loyalty_stamps"
    }
}
