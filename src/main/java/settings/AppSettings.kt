package settings

import android.content.Context
import android.content.SharedPreferences
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.json.Json
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.user.response.UserImpactResponse

/** App-wide settings kept in SharedPreferences. */
object AppSettings {
    private const val PREFS = "app_session"
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    /** The payment session, with the payment that was left unfinished, if any. */
    @JvmStatic
    fun currentSession(): PaymentSession {
        if (!::prefs.isInitialized) init(com.app.tgtg.MainApplication.instance)
        return PaymentSession(prefs)
    }

    /** The app-wide settings file of [db.AppSettings]. */
    val settings: SharedPreferences
        get() = db.AppSettings.appsettings

    /** The settings kept per user, under keys that start with [keyPrefix]. */
    @JvmStatic
    fun preferences(): SharedPreferences = db.AppSettings.usersettings

    /** The start of the current user's keys in [preferences]: the stored id of the signed-in user. */
    @JvmStatic
    fun keyPrefix(): String? = settings.getString("currentUserId", null)

    /** The impact the Me page showed last for the current user, or an empty one before the first. */
    @JvmStatic
    fun getLastImpactResponse(): UserImpactResponse =
        preferences().getString(keyPrefix() + "_lastImpact", null)
            ?.let { runCatching { Json.decodeFromString(UserImpactResponse.serializer(), it) }.getOrNull() }
            ?: UserImpactResponse()

    @JvmStatic
    fun setLastImpactResponse(impact: UserImpactResponse) {
        preferences().edit().putString(keyPrefix() + "_lastImpact", Json.encodeToString(UserImpactResponse.serializer(), impact)).apply()
    }

    /** Stores whether the app runs in business mode; only a business account can turn it on. */
    @JvmStatic
    fun setBusinessPref(isBusinessMode: Boolean, account: UserSettings) {
        settings.edit().putBoolean("isBusinessMode", isBusinessMode && account.isBusiness).apply()
    }

    /** The impact stored on this device, which the celebration adds the bags bought to; the Me page shows the same. */
    @JvmStatic
    fun getUserImpact(): UserImpactResponse = getLastImpactResponse()

    @JvmStatic
    fun setUserImpact(impact: UserImpactResponse) {
        setLastImpactResponse(impact)
    }
}

/** The order and payment that were started and not finished, so the payment can be resumed. */
class PaymentSession(private val prefs: SharedPreferences) {
    private val json = Json { ignoreUnknownKeys = true }

    var pendingOrderId: String?
        get() = prefs.getString(KEY_ORDER, null)
        set(value) = prefs.edit().putString(KEY_ORDER, value).apply()

    var pendingPaymentId: String?
        get() = prefs.getString(KEY_PAYMENT, null)
        set(value) = prefs.edit().putString(KEY_PAYMENT, value).apply()

    var pendingProvider: PaymentProvider?
        get() = prefs.getString(KEY_PROVIDER, null)?.let { name -> PaymentProvider.values().firstOrNull { it.name == name } }
        set(value) = prefs.edit().putString(KEY_PROVIDER, value?.name).apply()

    var pendingPaymentMethod: PaymentMethods?
        get() = prefs.getString(KEY_METHOD, null)?.let { runCatching { json.decodeFromString(PaymentMethods.serializer(), it) }.getOrNull() }
        set(value) = prefs.edit().putString(KEY_METHOD, value?.let { json.encodeToString(PaymentMethods.serializer(), it) }).apply()

    /** The provider's data for the payment, such as its action JSON. */
    var pendingPayload: String?
        get() = prefs.getString(KEY_PAYLOAD, null)
        set(value) = prefs.edit().putString(KEY_PAYLOAD, value).apply()

    /** When the pending payment was started, in milliseconds; 0 when there is none. */
    var pendingCreatedAt: Long
        get() = prefs.getLong(KEY_CREATED_AT, 0L)
        set(value) = prefs.edit().putLong(KEY_CREATED_AT, value).apply()

    fun clearPending() {
        prefs.edit().remove(KEY_ORDER).remove(KEY_PAYMENT).remove(KEY_PROVIDER).remove(KEY_METHOD).remove(KEY_PAYLOAD)
            .remove(KEY_CREATED_AT).apply()
    }

    private companion object {
        const val KEY_ORDER = "pendingOrderId"
        const val KEY_PAYMENT = "pendingPaymentId"
        const val KEY_PROVIDER = "pendingProvider"
        const val KEY_METHOD = "pendingPaymentMethod"
        const val KEY_PAYLOAD = "pendingPayload"
        const val KEY_CREATED_AT = "pendingCreatedAt"
    }
}
