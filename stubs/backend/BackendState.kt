// Stands in for the app's real backend: the in-memory data of the replacement server, seeded from stubs/backend-seed.json.
package backend

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import java.io.File
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.interfaces.RSAPublicKey
import java.util.UUID

@Serializable
data class SeedSettings(
    val purchaseRatingStartHour: Int? = null,
    val isAppLaunchEnabled: Boolean = true,
    val accessTokenTtlSeconds: Long = 3600,
    val maxPinAttempts: Int = 5,
)

@Serializable
data class CountryRecord(
    val isoCode: String,
    val name: String,
    val phoneCode: String? = null,
    val currency: String? = null,
)

@Serializable
data class UserRecord(
    val userId: String,
    var name: String? = null,
    val email: String,
    var countryIso: String? = null,
    var phoneCountryCode: String? = null,
    var phoneNumber: String? = null,
    var emailVerified: Boolean = false,
    var newsletterOptIn: Boolean = false,
    /** A business account, which may switch the app to business mode. */
    var isBusiness: Boolean = false,
    var gender: String? = null,
    var dietary: String? = null,
    var demographicsFinished: Boolean = false,
    /** An email change waiting for its verification, and the verification mails sent. */
    var pendingEmail: String? = null,
    var verificationMailsSent: Int = 0,
)

@Serializable
data class StoreRecord(
    val storeId: String,
    val name: String,
    val branch: String? = null,
    val street: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val countryIso: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    /** A store shown only to the users who unlocked it with this key; null for a public store. */
    val unlockKey: String? = null,
    /** The store page's fields; milestones map badge type to count. */
    val description: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val website: String? = null,
    val taxIdentifier: String? = null,
    val milestones: Map<String, Int> = emptyMap(),
)

@Serializable
data class ItemRecord(
    val itemId: String,
    val storeId: String,
    val name: String,
    val description: String? = null,
    val category: String? = null,
    val diet: List<String> = emptyList(),
    /** Price and value in minor units of [currency], two decimals. */
    val price: Int,
    val value: Int,
    val currency: String,
    var stock: Int,
    /** Local time of day, "HH:mm". */
    val pickupStart: String,
    val pickupEnd: String,
    val packaging: String? = null,
    val rating: Double? = null,
    val ratingCount: Int = 0,
    /**
     * MAGIC_BAG, CHARITY (donated, not picked up) or MANUFACTURER (a delivered parcel, manufacturer tab only).
     */
    val itemType: String = "MAGIC_BAG",
    /** Days until a manufacturer (parcel) item is delivered, e.g. "2-4". */
    val estimatedDelivery: String? = null,
    val faq: Map<String, String> = emptyMap(),
    /** E.g. where to ring; sent with its orders. */
    val collectionInfo: String? = null,
    val manifestUrl: String? = null,
)

@Serializable
data class VoucherRecord(
    val voucherId: String,
    val userId: String,
    val name: String? = null,
    val minorUnits: Int = 0,
    val currency: String? = null,
    var state: String = "ACTIVE",
    val validTo: String? = null,
)

/** A code the user can type to claim a voucher; each user claims it at most once. */
@Serializable
data class VoucherCodeRecord(
    val code: String,
    val name: String,
    val minorUnits: Int = 0,
    val currency: String? = null,
    val validTo: String? = null,
)

@Serializable
data class SavedPaymentMethodRecord(
    val paymentMethodId: String,
    val userId: String,
    val paymentType: String = "CREDITCARD",
    val displayValue: String? = null,
)

@Serializable
data class OrderRecord(
    val orderId: String,
    val userId: String,
    val itemId: String,
    val quantity: Int = 1,
    var state: String = "RESERVED",
    /** ISO instants. */
    var purchasedAt: String? = null,
    var redeemedAt: String? = null,
    var cancelledAt: String? = null,
    var confirmationEmail: String? = null,
    var overallRating: Int? = null,
    var contentRating: Int? = null,
    var serviceRating: Int? = null,
    var wouldBuyAgain: Boolean? = null,
    var ratingReasons: List<String> = emptyList(),
    /** Set once its address was accepted. */
    var deliveryAddress: Map<String, String>? = null,
)

@Serializable
data class Seed(
    val settings: SeedSettings = SeedSettings(),
    val countries: List<CountryRecord> = emptyList(),
    val users: List<UserRecord> = emptyList(),
    val stores: List<StoreRecord> = emptyList(),
    val items: List<ItemRecord> = emptyList(),
    val favorites: Map<String, List<String>> = emptyMap(),
    val vouchers: List<VoucherRecord> = emptyList(),
    val voucherCodes: List<VoucherCodeRecord> = emptyList(),
    val savedPaymentMethods: List<SavedPaymentMethodRecord> = emptyList(),
    val orders: List<OrderRecord> = emptyList(),
    /** By user id. */
    val hiddenStores: Map<String, List<String>> = emptyMap(),
    /** By user id. */
    val unlockedStores: Map<String, List<String>> = emptyMap(),
    /** By user id; none used yet. */
    val referralCoupons: Map<String, List<String>> = emptyMap(),
    /** How many days from the start the seeded referral coupons may be shared. */
    val referralShareDays: Long = 0,
)

/** A referral coupon: GENERATED until a friend claims it (CLAIMED) and buys with it (USED). */
data class ReferralCouponRecord(val code: String, val shareByUtc: String, var state: String = "GENERATED")

class AuthRequest(
    val pollingId: String,
    val email: String,
    val pin: String,
) {
    var wrongPins = 0
}

class Session(val userId: String, val accessToken: String, val refreshToken: String, var accessExpiresAt: Long)

data class Mail(val to: String, val pin: String)

data class ServerMessageRecord(val url: String, val blockApp: Boolean)

class PaymentRecord(val paymentId: String, val orderId: String, val provider: String) {
    var paid = false
}

class SupportFileRecord(val url: String, val userId: String, val contentType: String, val size: Int)

/**
 * [state] is CREATED, CONFIRMED, AUTO_REFUND_OFFERED or REFUNDED.
 */
class SupportRequestRecord(
    val supportRequestId: String,
    val userId: String,
    val orderId: String?,
    val reason: String,
    val issue: String?,
    val message: String?,
    val fileUrls: List<String>,
    var state: String,
) {
    var refundChoice: String? = null
}

/** Callers lock on the instance around each use. */
class BackendState(seed: Seed) {
    val settings = seed.settings

    /** When this backend started; dates such as referral deadlines count from here. */
    val startedAt: java.time.Instant = java.time.Instant.now()

    /** The page every app is told to show at start (app settings and start-up), or null for none. */
    var serverMessage: ServerMessageRecord? = null

    /** A notice the app settings carry to every user (Discover's panic banner), or null for none. */
    var panicMessage: String? = null

    /** Paths of the calls that fail as on a server outage (503), e.g. "/api/discover/v1/". */
    val unavailablePaths = HashSet<String>()

    /** Paths whose next call waits this many milliseconds before it is served, as over a slow network. */
    val delayedPaths = HashMap<String, Long>()
    val countries = seed.countries
    val users = seed.users.associateByTo(LinkedHashMap<String, UserRecord>()) { it.userId }
    val stores = seed.stores.associateByTo(LinkedHashMap<String, StoreRecord>()) { it.storeId }
    val items = seed.items.associateByTo(LinkedHashMap<String, ItemRecord>()) { it.itemId }
    val favorites = seed.favorites.mapValuesTo(HashMap<String, MutableSet<String>>()) { it.value.toMutableSet() }
    /** The parcels whose "new" mark each user has seen, by user id. */
    val seenParcels = HashMap<String, MutableSet<String>>()
    val vouchers = seed.vouchers.associateByTo(LinkedHashMap<String, VoucherRecord>()) { it.voucherId }
    val voucherCodes = seed.voucherCodes
    val savedPaymentMethods = seed.savedPaymentMethods.associateByTo(LinkedHashMap<String, SavedPaymentMethodRecord>()) { it.paymentMethodId }

    /** Which user claimed which code, as "userId/CODE". */
    val claimedCodes = HashSet<String>()
    val orders = seed.orders.associateByTo(LinkedHashMap<String, OrderRecord>()) { it.orderId }
    val payments = LinkedHashMap<String, PaymentRecord>()
    val hiddenStores = seed.hiddenStores.mapValuesTo(HashMap<String, MutableSet<String>>()) { it.value.toMutableSet() }
    val unlockedStores = seed.unlockedStores.mapValuesTo(HashMap<String, MutableSet<String>>()) { it.value.toMutableSet() }
    val authRequests = LinkedHashMap<String, AuthRequest>()
    val sessionsByAccess = HashMap<String, Session>()
    val sessionsByRefresh = HashMap<String, Session>()
    val mailbox = ArrayList<Mail>()
    val supportFiles = LinkedHashMap<String, SupportFileRecord>()
    val supportRequests = LinkedHashMap<String, SupportRequestRecord>()
    /** Pickup document addresses handed out: token to order id. */
    val charityPickupDocuments = HashMap<String, String>()
    val anonymousEvents = ArrayList<Pair<String, Map<String, String>>>()

    /** Users signed up through Google or Facebook: provider and authorization code, to user id. */
    val thirdPartyUsers = HashMap<String, String>()

    private val random = SecureRandom()
    private var nextUserId = (users.keys.mapNotNull { it.toLongOrNull() }.maxOrNull() ?: 1000L) + 1

    /** Adyen's card encryption key, "exponent|modulus" in hex, made here; the private half is not kept. */
    val adyenPublicKey: String by lazy {
        val key = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().public as RSAPublicKey
        "${key.publicExponent.toString(16)}|${key.modulus.toString(16)}".uppercase()
    }

    fun userByEmail(email: String): UserRecord? = users.values.firstOrNull { it.email.equals(email, ignoreCase = true) }

    fun addUser(email: String, name: String?, countryIso: String?, newsletterOptIn: Boolean): UserRecord {
        val user = UserRecord((nextUserId++).toString(), name, email, countryIso, newsletterOptIn = newsletterOptIn)
        users[user.userId] = user
        return user
    }

    fun startAuth(email: String): AuthRequest {
        val request = AuthRequest(
            pollingId = UUID.randomUUID().toString(),
            email = email,
            pin = String.format("%06d", random.nextInt(1_000_000)),
        )
        authRequests[request.pollingId] = request
        mailbox.add(Mail(email, request.pin))
        return request
    }

    fun openAuthFor(email: String): AuthRequest? =
        authRequests.values.lastOrNull { it.email.equals(email, ignoreCase = true) }

    fun newSession(userId: String): Session {
        val session = Session(
            userId,
            accessToken = UUID.randomUUID().toString(),
            refreshToken = UUID.randomUUID().toString(),
            accessExpiresAt = System.currentTimeMillis() + settings.accessTokenTtlSeconds * 1000,
        )
        sessionsByAccess[session.accessToken] = session
        sessionsByRefresh[session.refreshToken] = session
        return session
    }

    fun endSession(session: Session) {
        sessionsByAccess.remove(session.accessToken)
        sessionsByRefresh.remove(session.refreshToken)
    }

    fun sessionFor(accessToken: String?, now: Long = System.currentTimeMillis()): Session? {
        val session = sessionsByAccess[accessToken ?: return null] ?: return null
        return session.takeIf { now < it.accessExpiresAt }
    }

    /** A bag [userId] collected: the kind of order that impact and loyalty stamps count. */
    fun addCollectedOrder(userId: String, itemId: String, quantity: Int = 1): OrderRecord =
        addOrder(userId, itemId, quantity).also { it.state = "COLLECTED" }

    val referralCoupons = seed.referralCoupons.mapValuesTo(LinkedHashMap<String, MutableList<ReferralCouponRecord>>()) { (_, codes) ->
        codes.mapTo(ArrayList()) { ReferralCouponRecord(it, startedAt.plus(java.time.Duration.ofDays(seed.referralShareDays)).toString()) }
    }

    /** How far each user got through the referral programme's dialogs (the app's acceptance state). */
    val referralAcceptance = HashMap<String, String>()

    /** [shareByUtc] is ISO-8601. */
    fun addReferralCoupons(userId: String, count: Int, shareByUtc: String): List<ReferralCouponRecord> =
        List(count) { ReferralCouponRecord("R" + UUID.randomUUID().toString().take(6).uppercase(), shareByUtc) }
            .also { referralCoupons.getOrPut(userId) { ArrayList() }.addAll(it) }

    fun addOrder(userId: String, itemId: String, quantity: Int): OrderRecord {
        val order = OrderRecord(UUID.randomUUID().toString(), userId, itemId, quantity, "RESERVED")
        orders[order.orderId] = order
        return order
    }

    fun addPayment(orderId: String, provider: String): PaymentRecord {
        val payment = PaymentRecord(UUID.randomUUID().toString(), orderId, provider)
        payments[payment.paymentId] = payment
        return payment
    }

    /** A test's own call: the payment succeeded, so its order is bought. */
    fun markPaid(paymentId: String) {
        val payment = payments[paymentId] ?: error("No payment $paymentId")
        payment.paid = true
        orders[payment.orderId]?.let {
            it.state = "ACTIVE"
            it.purchasedAt = java.time.Instant.now().toString()
        }
    }

    /** The voucher [code] (any case) gives [userId]; null for an unknown code, an error when already claimed. */
    fun claimVoucher(userId: String, code: String): VoucherRecord? {
        val template = voucherCodes.firstOrNull { it.code.equals(code.trim(), ignoreCase = true) } ?: return null
        check(claimedCodes.add("$userId/${template.code}")) { "Code ${template.code} already claimed" }
        val voucher = VoucherRecord(
            UUID.randomUUID().toString(), userId, template.name, template.minorUnits, template.currency,
            "ACTIVE", template.validTo,
        )
        vouchers[voucher.voucherId] = voucher
        return voucher
    }

    fun favoritesOf(userId: String): MutableSet<String> = favorites.getOrPut(userId) { LinkedHashSet() }

    val dataExports = ArrayList<String>()

    val businessSupportRequests = ArrayList<BusinessSupportRecord>()
    val selfOnboardings = ArrayList<SelfOnboardRecord>()

    fun deleteUser(userId: String) {
        users.remove(userId)
        sessionsByAccess.values.filter { it.userId == userId }.forEach { endSession(it) }
        favorites.remove(userId)
        hiddenStores.remove(userId)
        unlockedStores.remove(userId)
        vouchers.values.removeAll { it.userId == userId }
    }

    fun hiddenStoresOf(userId: String): MutableSet<String> = hiddenStores.getOrPut(userId) { LinkedHashSet() }

    fun unlockedStoresOf(userId: String): MutableSet<String> = unlockedStores.getOrPut(userId) { LinkedHashSet() }

    /** Whether [userId] (null: no one signed in) may see the store: public or unlocked, and not hidden by them. */
    fun storeVisibleTo(storeId: String, userId: String?): Boolean {
        val store = stores[storeId] ?: return false
        if (store.unlockKey != null && (userId == null || storeId !in unlockedStoresOf(userId))) return false
        return userId == null || storeId !in hiddenStoresOf(userId)
    }

    /** By user id, as the app sent them. */
    val addresses = HashMap<String, List<JsonObject>>()

    val pushSettings = HashMap<String, MutableMap<String, Boolean>>()

    fun pushSettingsOf(userId: String): MutableMap<String, Boolean> = pushSettings.getOrPut(userId) {
        LinkedHashMap(PUSH_SETTING_TYPES.associateWith { !it.startsWith("REMINDER_") })
    }

    companion object {
        const val SEED_FILE = "backend-seed.json"

        val PUSH_SETTING_TYPES = listOf("FAVORITES", "ORDERS", "OFFERS", "NEWS", "DAILY_REMINDER") +
            listOf("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY").map { "REMINDER_$it" }

        private val json = Json { ignoreUnknownKeys = true }

        /**
         * The "backend.seed" property's path, else stubs/backend-seed.json here or in a parent directory, else the class path.
         */
        fun load(): BackendState {
            val text = seedFile()?.readText()
                ?: BackendState::class.java.classLoader?.getResource(SEED_FILE)?.readText()
                ?: error("Seed $SEED_FILE not found")
            return fromJson(text)
        }

        fun fromJson(text: String): BackendState = BackendState(json.decodeFromString(Seed.serializer(), text))

        private fun seedFile(): File? {
            System.getProperty("backend.seed")?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                val candidate = File(dir, "stubs/$SEED_FILE")
                if (candidate.isFile) return candidate
                dir = dir.parentFile
            }
            return null
        }
    }

    /** DONATION, DYNAMIC_PRICING or CAREERS; none until a test switches one on. */
    val promoCards = HashSet<String>()
}

data class BusinessSupportRecord(val userId: String, val message: String)

data class SelfOnboardRecord(val email: String, val phoneCountryCode: String?, val phoneNumber: String)
