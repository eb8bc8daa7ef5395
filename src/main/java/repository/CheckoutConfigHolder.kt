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
 * Holds the signed-in user and the app and user settings from the server. The user is kept in
 * memory and in the "user_data" preferences, so it survives a restart until it is cleared.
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
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val json = Json { ignoreUnknownKeys = true }

    private val userState = MutableStateFlow(readStoredUser())
    val user: StateFlow<UserData?> = userState.asStateFlow()

    private val appSettingsState = MutableStateFlow<AppSettings?>(null)
    val appSettings: StateFlow<AppSettings?> = appSettingsState.asStateFlow()

    private val userSettingsState = MutableStateFlow<UserSettings?>(null)
    val userSettings: StateFlow<UserSettings?> = userSettingsState.asStateFlow()

    /** Where the user is browsing from. */
    val locationProvider: MapRepository get() = mapRepository

    /** The signed-in user, or an empty user when nobody is signed in. */
    override fun currentUser(): UserData = userState.value ?: UserData()

    fun getUser(): UserData = currentUser()

    /** The user as the next updateUser sends it: the kept user itself, edited in place until the server answers. */
    fun getUpdateRequest(): UserData = currentUser()

    suspend fun requestEmailChange(newEmail: String): Result<okhttp3.ResponseBody> =
        apiCall { api.requestEmailChange(com.app.tgtg.model.remote.user.requests.EmailChangeRequest(newEmail)) }

    suspend fun getEmailStatus(): Result<com.app.tgtg.model.remote.user.response.EmailStatusResponse> =
        apiCall { api.getEmailStatus() }

    suspend fun resendWelcomeEmail(email: String): Result<okhttp3.ResponseBody> =
        apiCall { api.resendWelcomeEmail(com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest(email)) }

    /** The last user settings the server sent, or empty ones before the first answer. */
    fun getUserSettings(): UserSettings = userSettingsState.value ?: UserSettings()
    /** Sends the demographics answers, then keeps the user as the server now has them. */
    suspend fun updateUserDemographics(update: UserDemographicsUpdate): Result<ResponseBody> =
        apiCall { api.updateUserDemographics(update) }.onSuccess { fetchUser() }

    /** Asks the server to mail the signed-in user's data to their email. */
    suspend fun exportUserData(): Result<ResponseBody> =
        currentUser().let { user -> apiCall { api.exportUserData(user.userId, ExportUserRequest(user.email)) } }

    /** Deletes the signed-in user's account on the server. */
    suspend fun deleteUser(): Result<ResponseBody> =
        currentUser().let { user -> apiCall { api.deleteUser(user.userId, DeleteUserRequest(user.email)) } }

    /** The user's settings with the country's links (careers, education, social pages). */
    fun currentConfig(): UserSettings = getUserSettings()

    fun isLoggedIn(): Boolean = userState.value != null

    fun setUser(userData: UserData?) {
        userState.value = userData
        prefs.edit().apply {
            if (userData == null) remove(KEY_USER)
            else putString(KEY_USER, json.encodeToString(UserData.serializer(), userData))
        }.apply()
    }

    /** Loads the user from the server and keeps it. */
    suspend fun fetchUser(): Result<UserData?> =
        apiCall { api.getUser() }.onSuccess { fetched -> if (fetched != null) setUser(fetched) }

    /** Sends the user's new referral acceptance [state], then reloads the user, whose referral carries it. */
    suspend fun updateReferralAcceptanceState(state: String) {
        val request = com.app.tgtg.model.remote.user.requests.UserReferralUpdateAcceptanceStateRequest(state)
        if (apiCall { api.updateUserReferralAcceptanceState(request) }.isSuccess) fetchUser()
    }

    /** Saves [userData] on the server and keeps what the server returns; a refused update puts the stored user back. */
    suspend fun updateUser(userData: UserData): Result<UserData?> =
        apiCall { api.updateUser(userData) }
            .onSuccess { updated -> setUser(updated ?: userData) }
            .onFailure { userState.value = readStoredUser() }

    /** Reloads the user settings; a failure is thrown to the caller. */
    suspend fun refreshSettings(): UserSettings? {
        val settings = apiCall { api.getUserSettings() }.getOrThrow()
        keepSettings(settings)
        return settings
    }

    suspend fun fetchAppSettings(): Result<AppSettings> =
        apiCall { api.getAppSettings() }.onSuccess { appSettingsState.value = it }

    /** The start-up call: keeps the user, the app settings and the user settings the server sends. */
    suspend fun fetchStartup(): Result<StartupResponse?> =
        apiCall { api.onStartup() }.onSuccess { startup ->
            startup?.user?.let { setUser(it) }
            startup?.appSettings?.let { appSettingsState.value = it }
            startup?.userSettings?.let { keepSettings(it) }
        }

    /** The variant assigned to the user in experiment [experimentId], or null when none. */
    fun experimentVariant(experimentId: Int): String? = prefs.getString(KEY_EXPERIMENT + experimentId, null)

    /** The account as the Me page shows it: the last user settings the server sent. */
    fun getAccountState(): UserSettings = getUserSettings()

    /** The Me page's data (the user's impact). */
    suspend fun fetchDacResource(): Result<MePageResponse> = apiCall { api.getMePage() }

    suspend fun fetchMoneySaved(): Result<MoneySavedResponse?> = apiCall { api.getMoneySaved(getUser().userId) }

    suspend fun fetchCo2eSaved(): Result<Co2eSavedResponse?> = apiCall { api.getCo2eSaved(getUser().userId) }

    /** The user's push notification choices, by notification type. */
    suspend fun getPushNotificationSettings(): Result<PushNotificationSettingsRequestResponse> =
        apiCall { api.getPushNotificationSettings() }

    suspend fun updatePushNotificationSettings(settings: PushNotificationSettingsRequestResponse): Result<PushNotificationSettingsRequestResponse> =
        apiCall { api.updatePushNotificationSettings(settings) }

    val loyaltyCardStamps: Int
        get() = loyaltyCard

    /**
     * Keeps [settings], the stamps of their loyalty card (-1 when the user has no card) and, in the user's settings,
     * the delivered parcels the user can still rate.
     */
    private fun keepSettings(settings: UserSettings?) {
        userSettingsState.value = settings
        prefs.edit().putInt(KEY_LOYALTY_STAMPS, settings?.mobileUserLoyaltyCard?.stamps ?: -1).apply()
        AppSettings2.preferences().edit().putString(AppSettings2.keyPrefix() + "mnuRatableOrders",
            ManufacturerRateableOrderList.toJson(ManufacturerRateableOrderList(settings?.manufacturerRatableOrderList))).apply()
    }

    /** The number of stamps on the user's loyalty card, or -1 when it is not known. */
    val loyaltyCard: Int
        get() = prefs.getInt(KEY_LOYALTY_STAMPS, -1)

    /** Forgets the user, their settings and their cached items and favourites, e.g. on logout. */
    fun clear() {
        setUser(null)
        userSettingsState.value = null
        appScope.launch(Dispatchers.IO) {
            itemDao.deleteAll()
            favoriteDao.deleteAll()
        }
    }

    /**
     * Reports that the tracking consent screen was shown, with the user's country and language.
     * Consent-screen events go to the backend without the user's token.
     */
    suspend fun fetchConsentConfig(
        country: String, language: String, isLoggedIn: Boolean?, isFromDeepLink: Boolean?
    ): Result<ResponseBody> = sendConsentEvent(
        "consent_screen_shown",
        mapOf("country" to country, "language" to language, "loggedIn" to isLoggedIn.toString(),
            "fromDeepLink" to isFromDeepLink.toString())
    )

    /** Sends one event of the tracking consent screen to the backend's anonymous events. */
    suspend fun sendConsentEvent(name: String, properties: Map<String, String>): Result<ResponseBody> =
        apiCall {
            api.sendAnonymousTrackingEvents(
                ConsentScreenEventRequest(listOf(TrackingEvent(name, java.time.Instant.now().toString(), properties)))
            )
        }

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
