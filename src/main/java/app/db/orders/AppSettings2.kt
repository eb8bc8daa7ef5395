/*
 * Gives typed reads and writes over three SharedPreferences files: the app-wide settings and the
 * user settings that AppSettings exposes, and a private "app_session" file that holds the payment
 * left unfinished. Values that belong to one user live in the user settings under keys prefixed by
 * the current user id. That id is read from the settings once and then kept in currentUserId.
 * Every write goes through apply(), so the new value is visible in memory at once and reaches disk
 * later. PaymentSession wraps the session file, turning each pending field into a property and
 * clearing all of them in one edit.
 */
package app.db.orders

import android.content.Context
import android.content.SharedPreferences
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import db.AppSettings
import kotlinx.serialization.json.Json

/** Typed access to the app settings of [AppSettings]. */
object AppSettings2 {
    /**
     * Returned by selectedLocationName when no name has been stored yet.
     */
    const val NO_SELECTED_LOCATION = "No selected location"
    private const val PREFS = "app_session"
    /**
     * Stays uninitialized until the first currentSession call, which opens it through the
     * application instance.
     */
    private lateinit var prefs: SharedPreferences

    /** Includes the payment left unfinished, if any. */
    @JvmStatic
    fun currentSession(): PaymentSession {
        // The file is opened only on the first call; later calls reuse the same SharedPreferences.
        if (!::prefs.isInitialized) {
            prefs = com.app.tgtg.MainApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        }
        // Each call builds a new PaymentSession, but every one wraps the same prefs, so they all
        // see the same pending values.
        return PaymentSession(prefs)
    }

    /**
     * settings and appsettings both return AppSettings.appsettings, while usersettings and
     * preferences() both return AppSettings.usersettings.
     */
    val settings: SharedPreferences
        get() = AppSettings.appsettings

    @JvmStatic
    fun setPromptDismissed(dismissed: Boolean) {
        settings.edit().putBoolean("promptDismissed", dismissed).apply()
    }

    @JvmStatic
    fun createSearchState(): SearchState = SearchState(true)

    /** Makes the screens listing favourites reload them. */
    @JvmStatic
    fun setFavoritesChanged(changed: Boolean) {
        settings.edit().putBoolean("favoritesChanged", changed).apply()
    }

    @JvmStatic
    fun preferences(): SharedPreferences = AppSettings.usersettings

    /**
     * Once currentUserId holds a value, it is returned without reading the settings again. If no
     * id is stored, string concatenation turns null into "null", so the prefix becomes "null_".
     * For example, id "42" gives "42_" and the key "42_howDoesItWorkCardDismissed".
     */
    @JvmStatic
    fun keyPrefix(): String {
        if (currentUserId == null) {
            currentUserId = settings.getString("currentUserId", null)
        }
        return currentUserId + "_"
    }

    @JvmStatic
    fun markHowDoesItWorkCardDismissed() {
        // The key is per user, so another user on the same device still sees the card.
        preferences().edit().putBoolean(keyPrefix() + "howDoesItWorkCardDismissed", true).apply()
    }

    @JvmStatic
    fun isHowDoesItWorkCardDismissed(): Boolean =
        preferences().getBoolean(keyPrefix() + "howDoesItWorkCardDismissed", false)

    @JvmStatic
    fun selectedLocationName(): String =
        settings.getString("selectedLocationName", null) ?: NO_SELECTED_LOCATION

    @JvmStatic
    fun setOptInFlowCompleted(completed: Boolean) {
        settings.edit().putBoolean("optInFlowCompleted", completed).apply()
    }

    val appsettings: SharedPreferences
        get() = AppSettings.appsettings

    /** In km. */
    @JvmStatic
    fun selectedRadius(): Double =
        settings.getFloat("selectedRadius", repository.FavoritesRepository.SEARCH_RADIUS_KM.toFloat()).toDouble()

    /** A named place keeps its [position]; "Your location" has none and follows the device's fix. */
    @JvmStatic
    fun setSelectedLocation(name: String, radiusKm: Double, position: LatLngInfo? = null) {
        // SharedPreferences treats putString with null as a removal. Saving a place without a
        // position therefore erases an older position, and selectedPosition returns null
        // afterwards.
        settings.edit().putString("selectedLocationName", name).putFloat("selectedRadius", radiusKm.toFloat())
            .putString("selectedPosition", position?.let { "${it.latitude},${it.longitude}" }).apply()
    }

    @JvmStatic
    fun selectedPosition(): LatLngInfo? = settings.getString("selectedPosition", null)
        ?.split(',')?.let { (latitude, longitude) -> LatLngInfo(latitude.toDouble(), longitude.toDouble()) }

    val usersettings: SharedPreferences
        get() = AppSettings.usersettings

    /** Read from [settings] when not yet loaded. */
    var currentUserId: String? = null

    fun setReferralWelcomePending(pending: Boolean) {
        settings.edit().putBoolean("referralWelcomePending", pending).apply()
    }

    /** Times the manufacturer tab's rating prompt was shown. */
    fun promptCount(): Int = settings.getInt("promptCount", 0)

    /**
     * Reads the key that setPromptDismissed writes, and is false until that first write.
     */
    fun isPromptDismissed(): Boolean = settings.getBoolean("promptDismissed", false)

    /** The impact the Me page showed last, or an empty one before the first. */
    @JvmStatic
    fun getLastImpactResponse(): UserImpactResponse =
        preferences().getString(keyPrefix() + "lastImpact", null)
            ?.let { runCatching { Json.decodeFromString(UserImpactResponse.serializer(), it) }.getOrNull() }
            ?: UserImpactResponse()

    /**
     * Stored as JSON under the user's prefix, which getLastImpactResponse decodes. A stored value
     * that fails to decode is read back as an empty response.
     */
    @JvmStatic
    fun setLastImpactResponse(impact: UserImpactResponse) {
        preferences().edit().putString(keyPrefix() + "lastImpact", Json.encodeToString(UserImpactResponse.serializer(), impact)).apply()
    }

    /** Only a business account can turn business mode on. */
    @JvmStatic
    fun setBusinessPref(isBusinessMode: Boolean, account: UserSettings) {
        // An account that is not a business stores false even when true is asked; isBusinessMode
        // true with such an account saves false.
        settings.edit().putBoolean("isBusinessMode", isBusinessMode && account.isBusiness).apply()
    }
}


/** The order and payment started and not finished, so the payment can be resumed. */
class PaymentSession(private val prefs: SharedPreferences) {
    /**
     * With ignoreUnknownKeys, stored method JSON that carries fields PaymentMethods lacks still
     * decodes. The getter turns any other decode failure into null.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Each setter commits on its own, and setting null removes that key.
     */
    var pendingOrderId: String?
        get() = prefs.getString(KEY_ORDER, null)
        set(value) = prefs.edit().putString(KEY_ORDER, value).apply()

    var pendingPaymentId: String?
        get() = prefs.getString(KEY_PAYMENT, null)
        set(value) = prefs.edit().putString(KEY_PAYMENT, value).apply()

    /**
     * Stored by enum name. firstOrNull turns a name that no longer matches a constant into null
     * instead of throwing.
     */
    var pendingProvider: PaymentProvider?
        get() = prefs.getString(KEY_PROVIDER, null)?.let { name -> PaymentProvider.values().firstOrNull { it.name == name } }
        set(value) = prefs.edit().putString(KEY_PROVIDER, value?.name).apply()

    var pendingPaymentMethod: PaymentMethods?
        get() = prefs.getString(KEY_METHOD, null)?.let { runCatching { json.decodeFromString(PaymentMethods.serializer(), it) }.getOrNull() }
        set(value) = prefs.edit().putString(KEY_METHOD, value?.let { json.encodeToString(PaymentMethods.serializer(), it) }).apply()

    /** Such as the provider's action JSON. */
    var pendingPayload: String?
        get() = prefs.getString(KEY_PAYLOAD, null)
        set(value) = prefs.edit().putString(KEY_PAYLOAD, value).apply()

    /** Epoch milliseconds; 0 when there is none. */
    var pendingCreatedAt: Long
        get() = prefs.getLong(KEY_CREATED_AT, 0L)
        set(value) = prefs.edit().putLong(KEY_CREATED_AT, value).apply()

    /**
     * Removes all six keys in a single editor, so they disappear with one apply.
     */
    fun clearPending() {
        prefs.edit().remove(KEY_ORDER).remove(KEY_PAYMENT).remove(KEY_PROVIDER).remove(KEY_METHOD).remove(KEY_PAYLOAD)
            .remove(KEY_CREATED_AT).apply()
    }

    /**
     * The key names in the "app_session" file; clearPending must remove each of them.
     */
    private companion object {
        const val KEY_ORDER = "pendingOrderId"
        const val KEY_PAYMENT = "pendingPaymentId"
        const val KEY_PROVIDER = "pendingProvider"
        const val KEY_METHOD = "pendingPaymentMethod"
        const val KEY_PAYLOAD = "pendingPayload"
        const val KEY_CREATED_AT = "pendingCreatedAt"
    }
}
