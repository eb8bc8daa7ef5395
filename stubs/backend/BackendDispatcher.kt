// Stands in for the app's real backend: answers app.api.ApiService and app.api.TokenApi calls from BackendState.
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.add
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** Answered as HTTP [status] with the body {"code", "message"}. */
class BackendError(val status: Int, val code: String, message: String) : Exception(message)

class BackendDispatcher(private val state: BackendState) : Dispatcher() {

    private val json = Json { ignoreUnknownKeys = true }

    /** This server's own address: the seed's document addresses are relative to it. */
    @Volatile private var base: HttpUrl? = null

    /** One call; a missing body reads as {}. */
    private inner class Call(val request: RecordedRequest) {
        val body: JsonObject by lazy {
            val text = request.body.clone().readUtf8()
            if (text.isBlank()) JsonObject(emptyMap())
            else try {
                json.parseToJsonElement(text).jsonObject
            } catch (e: IllegalArgumentException) {
                throw BackendError(400, "BAD_REQUEST", "The body is not a JSON object")
            }
        }

        private val bearer: String? = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()

        fun session(): Session = state.sessionFor(bearer)
            ?: throw BackendError(401, "UNAUTHORIZED", "Missing, unknown or expired access token")

        /** Null without a token; a sent but invalid token is refused. */
        fun optionalSession(): Session? = if (bearer == null) null else session()

        fun user(): UserRecord = state.users[session().userId]
            ?: throw BackendError(401, "UNAUTHORIZED", "The user no longer exists")

        fun string(name: String): String? = (body[name] as? JsonPrimitive)?.takeIf { it.isString }?.content

        fun requireString(name: String): String = string(name)?.takeIf { it.isNotBlank() }
            ?: throw BackendError(400, "MISSING_FIELD", "$name is required")

        fun int(name: String): Int? = (body[name] as? JsonPrimitive)?.intOrNull

        fun double(name: String): Double? = (body[name] as? JsonPrimitive)?.doubleOrNull

        fun boolean(name: String): Boolean? = (body[name] as? JsonPrimitive)?.booleanOrNull

        fun strings(name: String): List<String> =
            (body[name] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content } ?: emptyList()

        fun origin(): Pair<Double, Double>? {
            val origin = body["origin"] as? JsonObject ?: return null
            val lat = origin["latitude"]?.jsonPrimitive?.doubleOrNull ?: return null
            val lng = origin["longitude"]?.jsonPrimitive?.doubleOrNull ?: return null
            return lat to lng
        }
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: request.path.orEmpty().substringBefore('?')
        base = request.requestUrl?.resolve("/")
        return try {
            if (request.method == "GET" && path.startsWith("/documents/")) return synchronized(state) { document(path) }
            // Adyen's card form asks for its client key's public key (a GET).
            if (path.startsWith("/checkoutshopper/v1/clientKeys/")) return jsonResponse(200, buildJsonObject { put("publicKey", state.adyenPublicKey) })
            if (request.method != "POST") throw BackendError(405, "METHOD_NOT_ALLOWED", "Only POST is served")
            val call = Call(request)
            if (synchronized(state) { path in state.unavailablePaths }) throw BackendError(503, "UNAVAILABLE", "The service is down")
            synchronized(state) { state.delayedPaths.remove(path) }?.let { Thread.sleep(it) }
            val answer = synchronized(state) { route(path, call) }
            when (answer) {
                null -> MockResponse().setResponseCode(200)
                else -> jsonResponse(200, answer as JsonElement)
            }
        } catch (e: BackendError) {
            jsonResponse(e.status, buildJsonObject {
                put("code", e.code)
                put("message", e.message)
            })
        }
    }

    private fun route(path: String, call: Call): Any? {
        val segments = path.trim('/').split('/')
        return when (path) {
            "/api/app/v1/app_settings" -> appSettings()
            "/api/app/v1/onStartup" -> onStartup(call)
            "/api/app/v1/user_settings" -> userSettings(call.user())
            "/api/user/v2/" -> userData(call.user())
            "/api/auth/v4/authByEmail" -> authByEmail(call)
            "/api/auth/v4/authByRequestPin" -> authByRequestPin(call)
            "/api/auth/v4/signUpByEmail" -> signUpByEmail(call)
            "/api/auth/v4/token/refresh" -> refreshToken(call)
            "/api/auth/v4/logout" -> {
                state.endSession(call.session())
                null
            }
            "/api/item/v8/" -> listItems(call)
            "/api/item/v8/count/" -> JsonPrimitive(matchingItems(call).size)
            "/api/item/v8/recommendations" -> recommendations(call)
            "/api/discover/v1/" -> discoverAllBuckets(call)
            "/api/discover/v1/bucket" -> discoverSingleBucket(call)
            "/api/order/v7/" -> listOrders(call)
            "/api/order/v7/active" -> listOrdersIn(call, ACTIVE_ORDER_STATES)
            "/api/voucher/v3/" -> listVouchers(call)
            "/api/voucher/v3/add" -> addVoucher(call)
            "/api/paymentMethod/v1/" -> paymentMethods(call)
            "/api/paymentMethod/v1/savedpaymentmethod/delete" -> deleteSavedPaymentMethod(call)
            "/api/hiddenstore/v2/remove" -> removeHiddenStore(call)
            "/api/user/demographics/update" -> updateDemographics(call)
            "/api/hiddenstore/v2/unlock" -> unlockHiddenStore(call)
            "/api/support/v2/uploading/files" -> uploadSupportFiles(call)
            "/api/support/v2/consumer/" -> submitSupportRequest(call)
            "/api/support/v2/consumer/refund/choice" -> submitRefundChoice(call)
            "/api/user/v2/mePage" -> mePage(call.user())
            "/api/user/v2/updateUserReferralAcceptanceState" -> updateReferralAcceptance(call)
            "/api/tracking/v1/anonymousEvents" -> anonymousEvents(call)
            "/api/support/v1/business/" -> submitBusinessSupportRequest(call)
            "/api/selfonboarding/v1/selfonboard" -> selfOnboard(call)
            "/api/user/v2/update" -> updateUser(call)
            "/api/user/v2/getPushNotificationSettings" -> pushSettings(call.user())
            "/api/user/v2/updatePushNotificationSettings" -> updatePushSettings(call)
            "/api/location/v1/search" -> searchLocation(call)
            "/api/location/v1/lookup" -> lookupLocation(call)
            "/api/map/v1/listAllBusinessLocationPicker" -> businessLocations(call)
            "/api/manufactureritem/v1/" -> listManufacturerItems(call)
            "/api/manufactureritem/v1/markAsSeen" -> {
                state.seenParcels.getOrPut(call.session().userId) { HashSet() }.addAll(call.strings("item_ids"))
                null
            }
            "/api/auth/v4/signUpByThirdParty" -> signUpByThirdParty(call)
            "/api/auth/v4/loginByThirdParty" -> loginByThirdParty(call)
            "/api/user/v2/emailChangeRequest" -> requestEmailChange(call)
            "/api/user/v2/getEmailStatus" -> emailStatus(call.user())
            "/api/user/v2/resendWelcomeEmail" -> sendVerificationMail(call)
            else -> when {
                segments.size == 5 && path.startsWith("/api/order/v7/create/") -> createOrder(call, segments[4])
                segments.size == 5 && path.startsWith("/api/gdpr/v1/") && segments[4] == "exportUserData" ->
                    exportUserData(call, segments[3])
                segments.size == 5 && path.startsWith("/api/gdpr/v1/") && segments[4] == "deleteUser" ->
                    deleteUser(call, segments[3])
                segments.size == 5 && path.startsWith("/api/order/v7/") && segments[4] == "charityPickupDocumentUrl" ->
                    charityDocumentUrl(call, segments[3])
                segments.size == 6 && path.startsWith("/api/support/v2/consumer/") && segments[5] == "confirm" ->
                    confirmSupportRequest(call, segments[4])
                segments.size == 5 && path.startsWith("/api/order/v7/") && segments[4] == "pay" ->
                    payOrder(call, segments[3])
                segments.size == 5 && path.startsWith("/api/order/v7/") && segments[4] == "sendOrderConfirmedEmail" ->
                    sendOrderConfirmedEmail(call, segments[3])
                segments.size == 5 && path.startsWith("/api/order/v7/") && segments[4] == "abort" ->
                    abortOrder(call, segments[3])
                segments.size == 5 && path.startsWith("/api/order/v7/") && segments[4] == "redeem" ->
                    redeemOrder(call, segments[3])
                segments.size == 5 && path.startsWith("/api/order/v7/") && segments[4] == "cancel" ->
                    cancelOrder(call, segments[3])
                segments.size == 5 && path.startsWith("/api/order/v7/") && segments[4] == "rate" ->
                    rateOrder(call, segments[3])
                segments.size == 5 && path.startsWith("/api/order/v7/") && segments[4] == "wouldBuyAgain" ->
                    markWouldBuyAgain(call, segments[3])
                segments.size == 4 && path.startsWith("/api/order/v7/") -> buildJsonObject {
                    put("order", orderJson(usersOrder(call, segments[3])))
                }
                segments.size == 5 && path.startsWith("/api/paymentMethod/v1/item/") -> itemPaymentMethods(call, segments[4])
                segments.size == 5 && path.startsWith("/api/item/v8/") && segments[4] == "getPriceSpecifications" ->
                    priceSpecifications(call, segments[3])
                segments.size == 4 && path.startsWith("/api/payment/v3/") -> payment(call, segments[3])
                segments.size == 4 && path.startsWith("/api/voucher/v3/") -> voucherDetails(call, segments[3])
                segments.size == 4 && path.startsWith("/api/item/v8/") -> getItem(call, segments[3])
                segments.size == 5 && path.startsWith("/api/impact/v1/") && segments[4] == "moneySaved" ->
                    moneySaved(impactOwner(call, segments[3]))
                segments.size == 5 && path.startsWith("/api/impact/v1/") && segments[4] == "co2eSaved" ->
                    co2eSaved(impactOwner(call, segments[3]))
                segments.size == 5 && path.startsWith("/api/item/v8/") && segments[4] == "setFavorite" ->
                    setFavorite(call, segments[3])
                segments.size == 4 && path.startsWith("/api/store/v4/") -> storePreview(call, segments[3])
                segments.size == 5 && path.startsWith("/api/order/v7/") && segments[4] == "validateAndSetAddress" ->
                    validateAndSetOrderAddress(call, segments[3])
                else -> throw BackendError(404, "NOT_FOUND", "No endpoint $path")
            }
        }
    }

    // region startup

    private fun appSettings() = buildJsonObject {
        put("countries", buildJsonArray {
            state.countries.forEach { country ->
                add(buildJsonObject {
                    put("isoCode", country.isoCode)
                    put("name", country.name)
                    country.phoneCode?.let { put("phoneCode", it) }
                })
            }
        })
        state.settings.purchaseRatingStartHour?.let { put("purchaseRatingStartHour", it) }
        put("isAppLaunchEnabled", state.settings.isAppLaunchEnabled)
        state.serverMessage?.let { message ->
            put("serverMessage", buildJsonObject {
                put("url", message.url)
                put("blockApp", message.blockApp)
            })
        }
        state.panicMessage?.let { put("panicMessage", it) }
    }

    private fun onStartup(call: Call): JsonObject {
        val user = call.optionalSession()?.let { state.users[it.userId] }
        return startupData(user)
    }

    private fun startupData(user: UserRecord?) = buildJsonObject {
        if (user != null) {
            put("user", userData(user))
            put("userSettings", userSettings(user))
        }
        put("appSettings", appSettings())
    }

    private fun userData(user: UserRecord) = buildJsonObject {
        put("userId", user.userId)
        user.name?.let { put("name", it) }
        put("email", user.email)
        user.phoneCountryCode?.let { put("phoneCountryCode", it) }
        user.phoneNumber?.let { put("phoneNumber", it) }
        user.countryIso?.let { put("countryIso", it) }
        put("isUserEmailVerified", user.emailVerified)
        put("newsletterOptIn", user.newsletterOptIn)
        state.countries.firstOrNull { it.isoCode == user.countryIso }?.phoneCode?.let { put("phoneCountryCodeSuggestion", it.removePrefix("+")) }
        user.gender?.let { put("gender", it) }
        user.dietary?.let { put("dietary", it) }
        state.addresses[user.userId]?.let { put("userAddresses", JsonArray(it)) }
        put("businessUser", user.isBusiness)
        put("demographicsFinished", user.demographicsFinished)
        referralJson(user)?.let { put("mobileUserReferral", it) }
    }

    private fun userSettings(user: UserRecord) = buildJsonObject {
        user.countryIso?.let { iso ->
            put("countryIso", iso)
            state.countries.firstOrNull { it.isoCode == iso }?.currency?.let { put("currency", it) }
            val country = iso.lowercase()
            put("careersUrl", "https://www.app.example/$country/careers")
            put("educationUrl", "https://www.app.example/$country/food-waste")
            put("instagramUrl", "https://instagram.example/app_$country")
            put("facebookUrl", "https://facebook.example/app.$country")
            state.countries.firstOrNull { it.isoCode == iso }?.phoneCode?.let { put("supportPhone", "$it 70 70 70 70") }
        }
        put("hasAnyVouchers", state.vouchers.values.any { it.userId == user.userId && it.state == "ACTIVE" })
        put("hasActiveOrders", state.orders.values.any {
            it.userId == user.userId && it.state in ACTIVE_ORDER_STATES
        })
        put("mobileUserLoyaltyCard", buildJsonObject {
            // A card just filled shows all its stamps until the next bag starts a new card.
            put("stamps", collectedBags(user).let { if (it == 0) 0 else (it - 1) % LOYALTY_CARD_STAMPS + 1 })
            put("voucherRewardAmount", price(LOYALTY_REWARD_MINOR_UNITS, currencyOf(user)))
        })
        put("loyaltyCardTermsUrl", LOYALTY_TERMS_URL)
        put("isBusiness", user.isBusiness)
        referralJson(user)?.let { put("mobileUserReferral", it) }
        put("blogUrl", BLOG_URL)
        put("userReferralTermsUrl", "https://legal.app.example/referral")
        // For the parcel tab's rating row.
        put("manufacturerRatableOrderList", buildJsonArray {
            collectedOrders(user).filter { it.overallRating == null && state.items[it.itemId]?.itemType == "MANUFACTURER" }.forEach { order ->
                add(buildJsonObject {
                    put("orderId", order.orderId)
                    put("itemName", state.items.getValue(order.itemId).name)
                })
            }
        })
    }

    // endregion

    // region referral

    private fun referralJson(user: UserRecord): JsonObject? {
        val coupons = state.referralCoupons[user.userId]?.takeIf { it.isNotEmpty() } ?: return null
        return buildJsonObject {
            state.referralAcceptance[user.userId]?.let { put("userReferralAcceptanceState", it) }
            put("userReferralShareByDateUtc", coupons.minOf { it.shareByUtc })
            put("userReferralUnusedCoupons", coupons.count { it.state == "GENERATED" })
            put("userReferralCoupons", buildJsonArray {
                coupons.forEach { coupon ->
                    add(buildJsonObject {
                        put("couponCode", coupon.code)
                        put("state", coupon.state)
                    })
                }
            })
        }
    }

    private fun updateReferralAcceptance(call: Call): JsonObject {
        val user = call.user()
        if (state.referralCoupons[user.userId].isNullOrEmpty()) {
            throw BackendError(400, "NO_REFERRAL", "The user takes no part in the referral programme")
        }
        state.referralAcceptance[user.userId] = call.requireString("acceptanceState")
        return buildJsonObject { referralJson(user)?.let { put("mobileUserReferral", it) } }
    }

    // endregion

    // region impact

    private fun collectedOrders(user: UserRecord) =
        state.orders.values.filter { it.userId == user.userId && it.state == "COLLECTED" }

    private fun collectedBags(user: UserRecord) = collectedOrders(user).sumOf { it.quantity }

    private fun currencyOf(user: UserRecord): String =
        state.countries.firstOrNull { it.isoCode == user.countryIso }?.currency ?: "EUR"

    private fun moneySavedJson(user: UserRecord): JsonObject {
        val orders = collectedOrders(user).mapNotNull { order -> state.items[order.itemId]?.let { order to it } }
        val saved = orders.sumOf { (order, item) -> (item.value - item.price) * order.quantity }
        val currency = orders.firstOrNull()?.second?.currency ?: currencyOf(user)
        return price(saved, currency)
    }

    private fun co2eKg(user: UserRecord): Double = Math.round(collectedBags(user) * CO2E_KG_PER_BAG * 10) / 10.0

    private fun mePage(user: UserRecord) = buildJsonObject {
        put("userImpactResponse", buildJsonObject {
            put("moneySaved", moneySavedJson(user))
            put("co2eSaved", co2eKg(user))
            put("magicBagCount", collectedBags(user))
        })
    }

    private fun impactOwner(call: Call, userId: String): UserRecord {
        val user = call.user()
        if (user.userId != userId) throw BackendError(403, "FORBIDDEN", "Impact of another user")
        return user
    }

    private fun moneySaved(user: UserRecord) = buildJsonObject {
        put("moneySaved", moneySavedJson(user))
        put("magicBagCount", collectedBags(user))
    }

    private fun co2eSaved(user: UserRecord) = buildJsonObject {
        put("co2eSaved", co2eKg(user))
        put("magicBagCount", collectedBags(user))
    }

    // endregion

    // region auth

    private fun normalizedEmail(call: Call): String {
        val email = call.requireString("email").trim().lowercase()
        if (!EMAIL.matches(email)) throw BackendError(400, "INVALID_EMAIL", "Not an email address: $email")
        return email
    }

    /** TERMS for an unknown email (it must sign up first), else a login request. */
    private fun authByEmail(call: Call) = buildJsonObject {
        val email = normalizedEmail(call)
        if (state.userByEmail(email) == null) {
            put("state", "TERMS")
        } else {
            put("state", "WAIT")
            put("pollingId", state.startAuth(email).pollingId)
        }
    }

    private fun authByRequestPin(call: Call): JsonObject {
        val email = normalizedEmail(call)
        val pin = call.requireString("requestPin").trim()
        val request = state.openAuthFor(email)
            ?: throw BackendError(404, "NO_LOGIN_REQUEST", "No login was requested for $email")
        if (request.wrongPins >= state.settings.maxPinAttempts) {
            throw BackendError(429, "TOO_MANY_ATTEMPTS", "Too many wrong codes; request a new one")
        }
        if (pin != request.pin) {
            request.wrongPins++
            val left = state.settings.maxPinAttempts - request.wrongPins
            throw BackendError(400, "WRONG_PIN", "Wrong code, $left attempts left")
        }
        return completeLogin(request)
    }

    private fun completeLogin(request: AuthRequest): JsonObject {
        state.authRequests.remove(request.pollingId)
        val user = state.userByEmail(request.email)
            ?: throw BackendError(404, "USER_NOT_FOUND", "No user ${request.email}")
        return loginResponse(state.newSession(user.userId), withStartup = true)
    }

    private fun loginResponse(session: Session, withStartup: Boolean) = buildJsonObject {
        put("accessToken", session.accessToken)
        put("refreshToken", session.refreshToken)
        put("accessTokenTtlSeconds", (session.accessExpiresAt - System.currentTimeMillis() + 999) / 1000)
        if (withStartup) put("startupData", startupData(state.users[session.userId]))
    }

    private fun signUpByEmail(call: Call): JsonObject {
        val email = normalizedEmail(call)
        if (state.userByEmail(email) != null) {
            throw BackendError(409, "EMAIL_ALREADY_IN_USE", "$email already has an account")
        }
        val countryIso = call.string("countryId")?.uppercase()
        if (countryIso != null && state.countries.none { it.isoCode == countryIso }) {
            throw BackendError(400, "INVALID_COUNTRY", "Unknown country $countryIso")
        }
        val user = state.addUser(email, call.string("name"), countryIso, call.boolean("newsletterOptIn") ?: false)
        return buildJsonObject {
            put("state", "SIGNED_UP")
            put("login", loginResponse(state.newSession(user.userId), withStartup = true))
        }
    }

    private fun refreshToken(call: Call): JsonObject {
        val old = state.sessionsByRefresh[call.requireString("refreshToken")]
            ?: throw BackendError(401, "INVALID_REFRESH_TOKEN", "Unknown refresh token")
        state.endSession(old)
        return loginResponse(state.newSession(old.userId), withStartup = false)
    }

    // endregion

    // region manufacturer items

    /** "page" counts from 1; items in seed order. */
    private fun listManufacturerItems(call: Call): JsonObject {
        val userId = call.session().userId
        val pageSize = (call.int("page_size") ?: 20).coerceAtLeast(1)
        val page = (call.int("page") ?: 1).coerceAtLeast(1)
        val pageItems = state.items.values.filter { it.itemType == "MANUFACTURER" }.drop((page - 1) * pageSize).take(pageSize)
        return buildJsonObject { put("manufacturerItems", JsonArray(pageItems.map { itemJson(it, userId, null) })) }
    }

    /**
     * Only a reserved parcel order with a complete address (a 4 to 5 digit postal code) is accepted.
     */
    private fun validateAndSetOrderAddress(call: Call, orderId: String): JsonObject {
        val order = state.orders[orderId]?.takeIf { it.userId == call.session().userId }
            ?: throw BackendError(404, "ORDER_NOT_FOUND", "No order $orderId")
        val item = state.items.getValue(order.itemId)
        val country = state.stores[item.storeId]?.countryIso
        val street = call.string("address1") ?: call.string("streetName")?.let { "$it ${call.string("houseNumber").orEmpty()}" }
        val valid = item.itemType == "MANUFACTURER" && order.state == "RESERVED" &&
            listOf("name", "email", "city").all { !call.string(it).isNullOrBlank() } && !street.isNullOrBlank() &&
            call.string("postalCode")?.matches(Regex("[0-9]{4,5}")) == true &&
            (call.string("country") == null || call.string("country") == country)
        if (valid) order.deliveryAddress = call.body.mapNotNull { (key, value) ->
            (value as? JsonPrimitive)?.takeIf { it.isString }?.let { key to it.content } }.toMap()
        return buildJsonObject { put("isValid", valid) }
    }

    // endregion

    // region items

    private fun distanceKm(item: ItemRecord, origin: Pair<Double, Double>?): Double {
        val store = state.stores[item.storeId] ?: return 0.0
        origin ?: return 0.0
        val (lat1, lng1) = Math.toRadians(origin.first) to Math.toRadians(origin.second)
        val (lat2, lng2) = Math.toRadians(store.latitude) to Math.toRadians(store.longitude)
        val h = sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin((lng2 - lng1) / 2).pow(2)
        return 2 * EARTH_RADIUS_KM * asin(sqrt(h))
    }

    /** Today's window, or tomorrow's once today's has ended. */
    private fun pickupWindow(item: ItemRecord): Pair<ZonedDateTime, ZonedDateTime> {
        val zone = ZoneId.systemDefault()
        val now = ZonedDateTime.now(zone)
        var day = LocalDate.now(zone)
        var end = ZonedDateTime.of(day, LocalTime.parse(item.pickupEnd), zone)
        if (!end.isAfter(now)) {
            day = day.plusDays(1)
            end = ZonedDateTime.of(day, LocalTime.parse(item.pickupEnd), zone)
        }
        return ZonedDateTime.of(day, LocalTime.parse(item.pickupStart), zone) to end
    }

    private fun price(minorUnits: Int, currency: String) = buildJsonObject {
        put("currency", currency)
        put("decimals", 2)
        put("minorUnits", minorUnits)
    }

    private fun storeLocation(store: StoreRecord) = buildJsonObject {
        putJsonObject("address") {
            store.street?.let { put("streetAddress", it) }
            store.city?.let { put("city", it) }
            store.postalCode?.let { put("postalCode", it) }
            store.countryIso?.let { iso ->
                putJsonObject("pickupCountry") {
                    put("isoCode", iso)
                    state.countries.firstOrNull { it.isoCode == iso }?.let { put("name", it.name) }
                }
            }
        }
        putJsonObject("latLngInfo") {
            put("latitude", store.latitude)
            put("longitude", store.longitude)
        }
    }

    private fun itemJson(item: ItemRecord, userId: String, origin: Pair<Double, Double>?): JsonObject {
        val store = state.stores.getValue(item.storeId)
        val distance = distanceKm(item, origin)
        val (start, end) = pickupWindow(item)
        val logo = buildJsonObject { put("currentUrl", "https://images.app.example/stores/${store.storeId}/logo.png") }
        val cover = buildJsonObject { put("currentUrl", "https://images.app.example/items/${item.itemId}/cover.png") }
        return buildJsonObject {
            put("itemType", item.itemType)
            put("displayName", if (store.branch.isNullOrBlank()) store.name else "${store.name} - ${store.branch}")
            put("distance", distance)
            putJsonObject("itemInformation") {
                put("itemId", item.itemId)
                put("name", item.name)
                item.description?.let { put("description", it) }
                put("coverPicture", cover)
                put("logoPicture", logo)
                put("displayPrice", price(item.price, item.currency))
                put("displayValue", price(item.value, item.currency))
                item.rating?.let { rating ->
                    putJsonObject("averageOverallRating") {
                        put("rating", rating)
                        put("ratingCount", item.ratingCount)
                        put("monthCount", 6)
                    }
                }
                item.packaging?.let { put("packagingOption", it) }
                item.category?.let { put("itemCategory", it) }
                put("dietCategories", JsonArray(item.diet.map { JsonPrimitive(it) }))
                if (item.itemType == "MANUFACTURER") putJsonObject("manufacturerInformation") {
                    item.estimatedDelivery?.let { put("estimatedDelivery", it) }
                    put("faqList", JsonArray(item.faq.map { (q, a) -> buildJsonObject { put("question", q); put("answer", a) } }))
                }
            }
            put("itemsAvailable", item.stock)
            if (item.itemType == "MANUFACTURER") put("newItem", item.itemId !in state.seenParcels[userId].orEmpty())
            putJsonObject("pickupInterval") {
                put("intervalStart", start.toInstant().toString())
                put("intervalEnd", end.toInstant().toString())
            }
            put("pickupLocation", storeLocation(store))
            put("purchaseEnd", end.toInstant().toString())
            putJsonObject("storeInformation") {
                put("store_id", store.storeId)
                put("storeName", store.name)
                store.branch?.let { put("branch", it) }
                put("logoPicture", logo)
                put("storeLocation", storeLocation(store))
                put("distance", distance)
                if (item.itemType == "MANUFACTURER") put("isManufacturer", true)
            }
            put("favorite", item.itemId in state.favoritesOf(userId))
            put("sharingUrl", "https://share.app.example/item/${item.itemId}")
            put("itemState", if (item.stock > 0) "AVAILABLE" else "SOLD_OUT")
        }
    }

    /** Radius in km; nearest first. */
    private fun itemsInReach(call: Call): List<ItemRecord> {
        val origin = call.origin()
        val radius = call.double("radius")
        val userId = call.optionalSession()?.userId
        return state.items.values
            .filter { state.storeVisibleTo(it.storeId, userId) && it.itemType != "MANUFACTURER" }
            .filter { origin == null || radius == null || distanceKm(it, origin) <= radius }
            .sortedBy { distanceKm(it, origin) }
    }

    private fun listItems(call: Call): JsonObject {
        val userId = call.session().userId
        val matching = matchingItems(call)
        val pageSize = (call.int("pageSize") ?: 20).coerceAtLeast(1)
        val page = (call.int("page") ?: 1).coerceAtLeast(1)
        val origin = call.origin()
        return buildJsonObject {
            put("items", JsonArray(matching.drop((page - 1) * pageSize).take(pageSize).map { itemJson(it, userId, origin) }))
        }
    }

    private fun matchingItems(call: Call): List<ItemRecord> {
        val userId = call.session().userId
        val favorites = state.favoritesOf(userId)
        val phrase = call.string("searchPhrase")?.trim()?.lowercase()
        val categories = call.strings("itemCategories")
        val diets = call.strings("dietCategories")
        // With hiddenOnly, just the items of the stores the user has hidden (and still may see).
        val hidden = state.hiddenStoresOf(userId)
        val candidates = if (call.boolean("hiddenOnly") == true) {
            state.items.values.filter { it.storeId in hidden && (state.stores[it.storeId]?.unlockKey == null ||
                it.storeId in state.unlockedStoresOf(userId)) }
        } else itemsInReach(call)
        val matching = candidates.filter { item ->
            (call.boolean("favoritesOnly") != true || item.itemId in favorites) &&
                (call.boolean("withStockOnly") != true || item.stock > 0) &&
                (phrase.isNullOrEmpty() || item.name.lowercase().contains(phrase) ||
                    state.stores[item.storeId]?.name?.lowercase()?.contains(phrase) == true) &&
                (categories.isEmpty() || item.category in categories) &&
                (diets.isEmpty() || item.diet.any { it in diets }) &&
                pickupMatches(call, item)
        }
        return sorted(call, matching)
    }

    /** The Browse filters' pick-up days (TODAY, TOMORROW) and hours of the day (the window overlaps them). */
    private fun pickupMatches(call: Call, item: ItemRecord): Boolean {
        val (start, end) = pickupWindow(item)
        val today = LocalDate.now(start.zone)
        val days = call.strings("pickupDays")
        val day = when (start.toLocalDate()) { today -> "TODAY"; today.plusDays(1) -> "TOMORROW"; else -> null }
        val from = call.double("pickupFrom") ?: 0.0
        val to = call.double("pickupTo") ?: 24.0
        val startHour = start.hour + start.minute / 60.0
        val endHour = if (end.toLocalDate() == start.toLocalDate()) end.hour + end.minute / 60.0 else 24.0
        return (days.isEmpty() || day in days) && startHour < to && endHour > from
    }

    private fun sorted(call: Call, items: List<ItemRecord>): List<ItemRecord> = when (call.string("sortOption")) {
        "PRICE" -> items.sortedBy { it.price }
        "RATING" -> items.sortedByDescending { it.rating ?: 0.0 }
        else -> items
    }

    private fun recommendations(call: Call): JsonObject {
        val userId = call.session().userId
        val origin = call.origin()
        val itemId = call.string("itemId")
        val items = state.items.values
            .filter { it.itemId != itemId && it.stock > 0 && state.storeVisibleTo(it.storeId, userId) && it.itemType != "MANUFACTURER" }
            .filter { origin == null || distanceKm(it, origin) <= RECOMMENDATION_RADIUS_KM }
            .sortedBy { distanceKm(it, origin) }
            .take(10)
        return buildJsonObject { put("items", JsonArray(items.map { itemJson(it, userId, origin) })) }
    }

    /** A field not sent keeps its earlier answer. */
    private fun updateDemographics(call: Call): Any? {
        val user = state.users.getValue(requestUser(call))
        call.string("gender")?.let { user.gender = it }
        call.string("dietary")?.let { user.dietary = it }
        if (call.boolean("finished") == true) user.demographicsFinished = true
        return null
    }

    private fun gdprUser(call: Call, userId: String): UserRecord {
        val user = call.user()
        if (user.userId != userId) throw BackendError(403, "FORBIDDEN", "Not the signed-in user")
        if (!call.requireString("email").trim().equals(user.email, ignoreCase = true)) {
            throw BackendError(400, "EMAIL_MISMATCH", "The email is not the account's")
        }
        return user
    }

    private fun exportUserData(call: Call, userId: String): Any? {
        val user = gdprUser(call, userId)
        state.dataExports.add(user.email)
        return null
    }

    private fun deleteUser(call: Call, userId: String): Any? {
        val user = gdprUser(call, userId)
        state.deleteUser(user.userId)
        return null
    }

    private fun requestUser(call: Call): String {
        val userId = call.session().userId
        if (call.string("userId") != userId) throw BackendError(403, "FORBIDDEN", "userId is not the signed-in user")
        return userId
    }

    private fun removeHiddenStore(call: Call) = buildJsonObject {
        val userId = requestUser(call)
        put("success", state.hiddenStoresOf(userId).remove(call.requireString("storeId")))
    }

    /** The key comes as storeId (any case, trimmed); an unknown key unlocks nothing. */
    private fun unlockHiddenStore(call: Call) = buildJsonObject {
        val userId = requestUser(call)
        val key = call.requireString("storeId").trim()
        val store = state.stores.values.firstOrNull { it.unlockKey?.equals(key, ignoreCase = true) == true }
        val unlocked = state.unlockedStoresOf(userId)
        put("state", when {
            store == null -> "INVALID_KEY"
            !unlocked.add(store.storeId) -> "ALREADY_UNLOCKED"
            else -> "OK"
        })
    }

    private fun getItem(call: Call, itemId: String): JsonObject {
        val userId = call.session().userId
        val item = state.items[itemId] ?: throw BackendError(404, "ITEM_NOT_FOUND", "No item $itemId")
        return itemJson(item, userId, call.origin())
    }

    private fun setFavorite(call: Call, itemId: String): Any? {
        val userId = call.session().userId
        if (itemId !in state.items) throw BackendError(404, "ITEM_NOT_FOUND", "No item $itemId")
        val favorite = call.boolean("isFavorite")
            ?: throw BackendError(400, "MISSING_FIELD", "isFavorite is required")
        val favorites = state.favoritesOf(userId)
        if (favorite) favorites.add(itemId) else favorites.remove(itemId)
        return null
    }

    private fun bucketItems(fillerType: String, call: Call, userId: String): List<ItemRecord> {
        val inReach = itemsInReach(call)
        return when (fillerType) {
            FAVORITES -> inReach.filter { it.itemId in state.favoritesOf(userId) }
            NEARBY -> inReach.filter { it.stock > 0 }
            SELLING_FAST -> inReach.filter { it.stock in 1..SELLING_FAST_STOCK }
            // Offers in stock the user has not ordered, as after a purchase.
            RECOMMENDATIONS -> inReach.filter { item -> item.stock > 0 && state.orders.values.none { it.userId == userId && it.itemId == item.itemId } }
            else -> throw BackendError(400, "UNKNOWN_BUCKET", "No bucket $fillerType")
        }
    }

    private fun bucketJson(fillerType: String, items: List<ItemRecord>, userId: String, origin: Pair<Double, Double>?) =
        buildJsonObject {
            put("fillerType", fillerType)
            put("displayType", if (fillerType == FAVORITES) "FAVORITES" else "CLASSIC")
            BUCKET_TITLES[fillerType]?.let { put("title", it) }
            put("items", JsonArray(items.map { itemJson(it, userId, origin) }))
        }

    /** Every bucket that has items; favourites only for a user who has some in reach. */
    private fun discoverAllBuckets(call: Call): JsonObject {
        val userId = call.session().userId
        val origin = call.origin()
        notLiveHere(call)?.let { return it }
        return buildJsonObject {
            put("buckets", buildJsonArray {
                for (fillerType in BUCKET_TITLES.keys) {
                    val items = bucketItems(fillerType, call, userId)
                    if (items.isNotEmpty()) add(bucketJson(fillerType, items, userId, origin))
                }
                // Promo cards: search and filter for a user without favourites, almost sold out for a favourite with
                // few left, a store referral for a user without orders yet.
                if (state.favoritesOf(userId).isEmpty()) add(buildJsonObject {
                    put("fillerType", "SearchAndFilter")
                    put("displayType", "SEARCH_AND_FILTER")
                })
                bucketItems(FAVORITES, call, userId).firstOrNull { it.stock in 1..SELLING_FAST_STOCK }?.let { item ->
                    add(buildJsonObject {
                        put("fillerType", "AlmostSoldOut")
                        put("displayType", "ALMOST_SOLD_OUT")
                        put("title", "${item.name} is almost sold out")
                        put("subtext", "Only ${item.stock} left")
                    })
                }
                if (state.orders.values.none { it.userId == userId }) add(buildJsonObject {
                    put("fillerType", "StoreReferral")
                    put("displayType", "STORE_REFERRAL")
                    put("description", "Know a store with food to spare? Recommend it")
                })
                promoCards(userId, origin).forEach { add(it) }
                if (state.orders.values.none { it.userId == userId }) add(buildJsonObject {
                    put("fillerType", "HowDoesItWork")
                    put("displayType", "HOW_DOES_IT_WORK")
                    put("title", "How does it work?")
                })
            })
        }
    }

    private fun discoverSingleBucket(call: Call): JsonObject {
        val userId = call.session().userId
        val fillerType = (call.body["bucket"] as? JsonObject)?.get("fillerType")?.jsonPrimitive?.content
            ?: throw BackendError(400, "MISSING_FIELD", "bucket.fillerType is required")
        val paging = call.body["paging"] as? JsonObject
        val page = (paging?.get("page")?.jsonPrimitive?.intOrNull ?: 0).coerceAtLeast(0)
        val size = (paging?.get("size")?.jsonPrimitive?.intOrNull ?: 20).coerceAtLeast(1)
        val items = bucketItems(fillerType, call, userId).drop(page * size).take(size)
        return buildJsonObject { put("bucket", bucketJson(fillerType, items, userId, call.origin())) }
    }

    // endregion

    // region orders and payments

    private fun orderJson(order: OrderRecord): JsonObject {
        val item = state.items.getValue(order.itemId)
        val store = state.stores.getValue(item.storeId)
        val (start, end) = pickupWindow(item)
        return buildJsonObject {
            put("orderId", order.orderId)
            put("state", order.state)
            put("itemId", item.itemId)
            put("itemName", item.name)
            put("quantity", order.quantity)
            put("price", price(item.price, item.currency))
            put("totalPrice", price(item.price * order.quantity, item.currency))
            put("storeId", store.storeId)
            put("storeName", store.name)
            store.branch?.let { put("storeBranch", it) }
            putJsonObject("pickupInterval") {
                put("intervalStart", start.toInstant().toString())
                put("intervalEnd", end.toInstant().toString())
            }
            put("pickupLocation", storeLocation(store))
            item.packaging?.let { put("packagingOption", it) }
            order.purchasedAt?.let { put("timeOfPurchase", it) }
            order.cancelledAt?.let { put("cancelledOrRefundedAtUtc", it) }
            order.redeemedAt?.let { redeemedAt ->
                putJsonObject("redeemInterval") {
                    put("intervalStart", redeemedAt)
                    put("intervalEnd", redeemedAt)
                }
            }
            if (order.state == "ACTIVE") put("cancelUntil", start.toInstant().toString())
            put("orderType", if (item.itemType == "MANUFACTURER" || item.itemType == "CHARITY") item.itemType else "MAGICBAG")
            item.collectionInfo?.let { put("itemCollectionInfo", it) }
            item.manifestUrl?.let {
                putJsonObject("additionalOrderInformation") {
                    put("manifestUrl", base!!.resolve(it).toString())
                    // A charity's pickup document is made once its order is collected.
                    if (item.itemType == "CHARITY" && order.state == "COLLECTED") put("pickupDocumentHasBeenGenerated", true)
                }
            }
            put("isRated", order.overallRating != null)
            order.overallRating?.let { put("overallRating", it) }
            put("canBeRated", order.state == "COLLECTED" && order.overallRating == null)
            order.deliveryAddress?.let { address -> putJsonObject("additionalOrderInformation") { put("userAddress", JsonObject(address.mapValues { JsonPrimitive(it.value) })) } }
        }
    }

    /** A collected order is rated once: 1 to 5, a delivered parcel 0 to 10 (its tab's rating row). */
    private fun rateOrder(call: Call, orderId: String): JsonObject {
        val order = usersOrder(call, orderId)
        val body = call.body
        fun score(name: String) = body[name]?.jsonObject?.get("value")?.jsonPrimitive?.intOrNull
        val overall = score("rating")
        when {
            order.state != "COLLECTED" -> throw BackendError(400, "ORDER_NOT_COLLECTED", "Only collected orders can be rated")
            order.overallRating != null -> throw BackendError(409, "ALREADY_RATED", "The order is rated already")
            overall == null || overall !in (if (state.items[order.itemId]?.itemType == "MANUFACTURER") 0..10 else 1..5) ->
                throw BackendError(400, "INVALID_RATING", "The rating is out of range")
        }
        order.overallRating = overall
        order.contentRating = score("teamRatings")
        order.serviceRating = score("serviceRatings")
        order.ratingReasons = listOf("teamRatings", "serviceRatings").flatMap { name ->
            body[name]?.jsonObject?.get("reasons")?.let { it as? JsonArray }?.map { it.jsonPrimitive.content }.orEmpty()
        }
        return buildJsonObject { put("order", orderJson(order)) }
    }

    private fun markWouldBuyAgain(call: Call, orderId: String): JsonObject {
        val order = usersOrder(call, orderId)
        if (order.overallRating == null) throw BackendError(400, "ORDER_NOT_RATED", "Rate the order first")
        order.wouldBuyAgain = call.body["wouldBuyAgain"]?.jsonPrimitive?.booleanOrNull
            ?: throw BackendError(400, "INVALID_REQUEST", "wouldBuyAgain is missing")
        return buildJsonObject { put("order", orderJson(order)) }
    }

    private fun redeemOrder(call: Call, orderId: String): JsonObject {
        val order = usersOrder(call, orderId)
        val result = when (order.state) {
            "ACTIVE" -> {
                order.state = "COLLECTED"
                order.redeemedAt = Instant.now().toString()
                "SUCCESS"
            }
            "COLLECTED" -> "ALREADY_REDEEMED"
            else -> "NOT_REDEEMABLE"
        }
        return buildJsonObject {
            put("state", result)
            put("order", orderJson(order))
        }
    }

    /**
     * Only before its pickup starts (cancelUntil); its quantity goes back to the item's stock.
     */
    private fun cancelOrder(call: Call, orderId: String): JsonObject {
        val order = usersOrder(call, orderId)
        val pickupStarted = state.items[order.itemId]?.let { !pickupWindow(it).first.isAfter(ZonedDateTime.now()) } ?: false
        val result = when {
            order.state == "ACTIVE" && pickupStarted -> "PICKUP_STARTED"
            order.state == "ACTIVE" -> {
                order.state = "CANCELLED"
                order.cancelledAt = Instant.now().toString()
                state.items[order.itemId]?.let { it.stock += order.quantity }
                "SUCCESS"
            }
            order.state == "CANCELLED" -> "ALREADY_CANCELLED"
            else -> "CANNOT_CANCEL"
        }
        return buildJsonObject {
            put("state", result)
            put("order", orderJson(order))
        }
    }

    private fun usersOrders(call: Call): List<OrderRecord> {
        val userId = call.session().userId
        return state.orders.values.filter { it.userId == userId && it.state != "ABORTED" }.reversed()
    }

    private fun listOrdersIn(call: Call, states: Set<String>) = buildJsonObject {
        putJsonArray("orders") { usersOrders(call).filter { it.state in states }.forEach { add(orderJson(it)) } }
    }

    /** Newest first; the page token is the index of the next order. */
    private fun listOrders(call: Call) = buildJsonObject {
        val orders = usersOrders(call)
        val size = call.int("size")?.takeIf { it > 0 } ?: 20
        val from = call.string("paginationToken")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val shown = orders.drop(from).take(size)
        putJsonArray("orders") { shown.forEach { add(orderJson(it)) } }
        if (from + shown.size < orders.size) put("nextPageToken", (from + shown.size).toString())
    }

    private fun createOrder(call: Call, itemId: String): JsonObject {
        val userId = call.session().userId
        val item = state.items[itemId] ?: throw BackendError(404, "ITEM_NOT_FOUND", "No item $itemId")
        val count = call.int("itemCount") ?: 1
        if (count < 1) throw BackendError(400, "INVALID_COUNT", "itemCount must be at least 1")
        val existing = state.orders.values.firstOrNull {
            it.userId == userId && it.itemId == itemId && it.state == "RESERVED"
        }
        return buildJsonObject {
            when {
                existing != null -> {
                    put("state", "ALREADY_EXISTS")
                    put("order", orderJson(existing))
                }
                item.stock == 0 -> put("state", "SOLD_OUT")
                count > item.stock -> put("state", "INSUFFICIENT_STOCK")
                else -> {
                    item.stock -= count
                    val order = state.addOrder(userId, itemId, count)
                    put("state", "SUCCESS")
                    put("order", orderJson(order))
                }
            }
        }
    }

    private fun abortOrder(call: Call, orderId: String): JsonObject {
        val order = usersOrder(call, orderId)
        val result = when (order.state) {
            "RESERVED" -> {
                order.state = "ABORTED"
                state.items[order.itemId]?.let { it.stock += order.quantity }
                "SUCCESS"
            }
            "ABORTED", "CANCELLED" -> "ALREADY_ABORTED"
            else -> "CANNOT_ABORT_PAID_ORDER"
        }
        return buildJsonObject { put("state", result) }
    }

    private fun sendOrderConfirmedEmail(call: Call, orderId: String): Any? {
        val order = usersOrder(call, orderId)
        val email = call.requireString("email")
        if (!EMAIL.matches(email)) throw BackendError(400, "INVALID_EMAIL", "Not an email address: $email")
        if (order.state == "ABORTED" || order.state == "CANCELLED") throw BackendError(409, "ORDER_CANCELLED", "The order was cancelled")
        order.confirmationEmail = email
        return null
    }

    /** Quantities 1 up to the stock left. */
    private fun priceSpecifications(call: Call, itemId: String): JsonObject {
        call.session()
        val item = state.items[itemId] ?: throw BackendError(404, "ITEM_NOT_FOUND", "No item $itemId")
        return buildJsonObject {
            put("specifications", buildJsonArray {
                for (quantity in 1..item.stock) {
                    add(buildJsonObject {
                        put("quantity", quantity)
                        put("total", price(item.price * quantity, item.currency))
                        put("specificationLines", buildJsonArray {
                            add(buildJsonObject {
                                put("lineType", "SUBTOTAL")
                                put("amount", price(item.price * quantity, item.currency))
                            })
                        })
                    })
                }
            })
        }
    }

    /**
     * A card or PayPal through Adyen, of those the app supports; none left answers NO_PAYMENT_METHODS_AVAILABLE.
     */
    private fun itemPaymentMethods(call: Call, itemId: String): JsonObject {
        call.session()
        if (itemId !in state.items) throw BackendError(404, "ITEM_NOT_FOUND", "No item $itemId")
        val supported = call.strings("supportedTypes")
        val offered = listOf("CREDITCARD", "PAYPAL").filter { supported.isEmpty() || it in supported }
        return buildJsonObject {
            put("state", if (offered.isEmpty()) "NO_PAYMENT_METHODS_AVAILABLE" else "SUCCESS")
            put("paymentMethods", buildJsonArray {
                for (type in offered) {
                    add(buildJsonObject {
                        put("paymentType", type)
                        put("paymentProvider", "ADYEN")
                        put("providerType", "adyenPaymentMethod")
                        put("adyenPayload", buildJsonObject {
                            if (type == "PAYPAL") {
                                put("type", "paypal")
                                put("name", "PayPal")
                            } else {
                                put("type", "scheme")
                                put("name", "Credit Card")
                                put("brands", buildJsonArray { add(JsonPrimitive("visa")); add(JsonPrimitive("mc")) })
                            }
                        }.toString())
                    })
                }
            })
        }
    }

    // region vouchers and payment methods

    private fun voucherJson(voucher: VoucherRecord) = buildJsonObject {
        put("id", voucher.voucherId)
        voucher.name?.let { put("name", it) }
        put("state", voucher.state)
        put("value", buildJsonObject {
            voucher.currency?.let { put("currency", it) }
            put("decimals", 2)
            put("minorUnits", voucher.minorUnits)
        })
        voucher.validTo?.let { put("validTo", it) }
    }

    private fun listVouchers(call: Call): JsonObject {
        val userId = call.session().userId
        return buildJsonObject {
            put("vouchers", buildJsonArray {
                state.vouchers.values.filter { it.userId == userId }.forEach { add(voucherJson(it)) }
            })
        }
    }

    private fun addVoucher(call: Call): JsonObject {
        val userId = call.session().userId
        val code = call.requireString("voucherCode")
        val voucher = try {
            state.claimVoucher(userId, code)
        } catch (e: IllegalStateException) {
            throw BackendError(400, "VOUCHER_ALREADY_CLAIMED", "The code $code was already used")
        } ?: throw BackendError(400, "VOUCHER_NOT_FOUND", "No voucher with the code $code")
        return buildJsonObject {
            put("state", "SUCCESS")
            put("voucher", voucherJson(voucher))
        }
    }

    private fun voucherDetails(call: Call, voucherId: String): JsonObject {
        val voucher = state.vouchers[voucherId]?.takeIf { it.userId == call.session().userId }
            ?: throw BackendError(404, "VOUCHER_NOT_FOUND", "No voucher $voucherId")
        return buildJsonObject {
            put("id", voucher.voucherId)
            voucher.name?.let { put("name", it) }
            put("state", voucher.state)
            voucher.validTo?.let { put("validTo", it) }
            put("itemsLeft", if (voucher.state == "ACTIVE") 1 else 0)
            put("maxItemPrice", buildJsonObject {
                voucher.currency?.let { put("currency", it) }
                put("decimals", 2)
                put("minorUnits", voucher.minorUnits)
            })
        }
    }

    /** The supported types first, then the user's saved cards. */
    private fun paymentMethods(call: Call): JsonObject {
        val userId = call.session().userId
        val supported = call.strings("supportedTypes")
        val saved = state.savedPaymentMethods.values.filter { it.userId == userId }
        return buildJsonObject {
            put("state", "SUCCESS")
            put("paymentMethods", buildJsonArray {
                listOf("CREDITCARD").filter { supported.isEmpty() || it in supported }.forEach { type ->
                    add(buildJsonObject {
                        put("paymentType", type)
                        put("paymentProvider", "ADYEN")
                        put("providerType", "adyenPaymentMethod")
                    })
                }
                saved.forEach { method ->
                    add(buildJsonObject {
                        put("paymentType", method.paymentType)
                        put("paymentProvider", "ADYEN")
                        put("providerType", "adyenSavedPaymentMethod")
                        put("cardIdentifier", method.paymentMethodId)
                        method.displayValue?.let { put("displayValue", it) }
                    })
                }
            })
        }
    }

    private fun deleteSavedPaymentMethod(call: Call): JsonObject {
        val userId = call.session().userId
        val id = call.requireString("paymentMethodId")
        state.savedPaymentMethods[id]?.takeIf { it.userId == userId }
            ?: throw BackendError(404, "PAYMENT_METHOD_NOT_FOUND", "No saved payment method $id")
        state.savedPaymentMethods.remove(id)
        return buildJsonObject { put("success", true) }
    }

    // endregion

    private fun usersOrder(call: Call, orderId: String): OrderRecord =
        state.orders[orderId]?.takeIf { it.userId == call.session().userId }
            ?: throw BackendError(404, "ORDER_NOT_FOUND", "No order $orderId")

    /** Stays UNPAID until a test marks it paid. */
    private fun payOrder(call: Call, orderId: String): JsonObject {
        val order = usersOrder(call, orderId)
        if (order.state != "RESERVED") throw BackendError(409, "ORDER_NOT_PAYABLE", "Order $orderId is ${order.state}")
        val provider = call.requireString("paymentProvider")
        if (call.string("paymentType") == "CREDITCARD" && "encryptedCardNumber" !in call.string("payload").orEmpty())
            throw BackendError(400, "CARD_NOT_ENCRYPTED", "The card details must come encrypted")
        val payment = state.payments.values.firstOrNull { it.orderId == orderId } ?: state.addPayment(orderId, provider)
        return paymentJson(payment)
    }

    private fun payment(call: Call, paymentId: String): JsonObject {
        val payment = state.payments[paymentId] ?: throw BackendError(404, "PAYMENT_NOT_FOUND", "No payment $paymentId")
        usersOrder(call, payment.orderId)
        return paymentJson(payment)
    }

    private fun paymentJson(payment: PaymentRecord) = buildJsonObject {
        put("paymentId", payment.paymentId)
        put("orderId", payment.orderId)
        put("state", if (payment.paid) "PAID" else "UNPAID")
        put("paymentProvider", payment.provider)
    }

    // endregion

    private fun jsonResponse(status: Int, body: JsonElement): MockResponse = MockResponse()
        .setResponseCode(status)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(body.toString())

    companion object {
        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
        private const val EARTH_RADIUS_KM = 6371.0
        private const val SELLING_FAST_STOCK = 2
        private const val RECOMMENDATION_RADIUS_KM = 10.0
        const val FAVORITES = "Favorites"
        const val NEARBY = "NearBy"
        const val SELLING_FAST = "SellingFast"
        const val RECOMMENDATIONS = "RECOMMENDATIONS"
        private val BUCKET_TITLES = linkedMapOf(
            FAVORITES to "Your favourites",
            NEARBY to "Nearby",
            SELLING_FAST to "Selling fast",
        )
        /** A loyalty card holds this many stamps; a full card starts over. */
        private const val LOYALTY_CARD_STAMPS = 10
        private const val LOYALTY_REWARD_MINOR_UNITS = 2500
        private const val LOYALTY_TERMS_URL = "https://legal.app.example/loyalty"
        private const val BLOG_URL = "https://blog.app.example/"
        /** CO2e avoided by one saved bag of food, in kilograms. */
        private const val CO2E_KG_PER_BAG = 2.7
        private val ACTIVE_ORDER_STATES = setOf("RESERVED", "PURCHASED", "ACTIVE", "READY_FOR_COLLECTION")
    }

    // region support

    /** Up to two image files; answers with their urls. */
    private fun uploadSupportFiles(call: Call): JsonObject {
        val userId = call.session().userId
        val boundary = call.request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) throw BackendError(400, "BAD_REQUEST", "A multipart body is required")
        val urls = ArrayList<String>()
        okhttp3.MultipartReader(call.request.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val type = part.headers["Content-Type"].orEmpty()
                val size = part.body.readByteArray().size
                if (!type.startsWith("image/") || size == 0) throw BackendError(400, "INVALID_FILE", "Only non-empty images are taken")
                val url = "https://files.app.example/support/${java.util.UUID.randomUUID()}.jpg"
                state.supportFiles[url] = SupportFileRecord(url, userId, type, size)
                urls.add(url)
            }
        }
        if (urls.isEmpty()) throw BackendError(400, "NO_FILES", "No file was sent")
        if (urls.size > 2) {
            urls.forEach { state.supportFiles.remove(it) }
            throw BackendError(400, "TOO_MANY_FILES", "At most two files are taken")
        }
        return buildJsonObject { put("fileUrls", buildJsonArray { urls.forEach { add(JsonPrimitive(it)) } }) }
    }

    /**
     * An order must be one of the user's; a store closed on a bought order gets AUTO_REFUND_OFFERED.
     */
    private fun submitSupportRequest(call: Call): JsonObject {
        val userId = call.session().userId
        val reason = call.requireString("reason")
        val issue = call.string("issue")
        val orderId = call.string("orderId")
        val orderReasons = setOf("BAD_ORDER_EXPERIENCE", "DELIVERY_ISSUE")
        if (reason in orderReasons && orderId == null) throw BackendError(400, "MISSING_ORDER", "A request about an order needs the order")
        val order = orderId?.let { usersOrder(call, it) }
        val fileUrls = call.strings("fileUrls")
        if (fileUrls.size > 2) throw BackendError(400, "TOO_MANY_FILES", "At most two files are taken")
        fileUrls.forEach { url ->
            if (state.supportFiles[url]?.userId != userId) throw BackendError(400, "UNKNOWN_FILE", "No uploaded file $url")
        }
        val alreadyRefunded = state.supportRequests.values.any { it.orderId != null && it.orderId == orderId && it.state == "REFUNDED" }
        val refundable = order != null && order.state == "ACTIVE" && reason == "BAD_ORDER_EXPERIENCE" &&
            issue == "STORE_CLOSED" && !alreadyRefunded
        val record = SupportRequestRecord(
            java.util.UUID.randomUUID().toString(), userId, orderId, reason, issue, call.string("message"), fileUrls,
            if (refundable) "AUTO_REFUND_OFFERED" else "CREATED",
        )
        state.supportRequests[record.supportRequestId] = record
        return buildJsonObject {
            put("supportRequestId", record.supportRequestId)
            put("state", record.state)
        }
    }

    private fun usersSupportRequest(call: Call, id: String): SupportRequestRecord =
        state.supportRequests[id]?.takeIf { it.userId == call.session().userId }
            ?: throw BackendError(404, "SUPPORT_REQUEST_NOT_FOUND", "No support request $id")

    private fun confirmSupportRequest(call: Call, id: String): JsonObject {
        val record = usersSupportRequest(call, id)
        if (record.state == "CREATED") record.state = "CONFIRMED"
        return buildJsonObject {
            put("supportRequestId", record.supportRequestId)
            put("state", record.state)
        }
    }

    private fun submitRefundChoice(call: Call): JsonObject {
        val record = usersSupportRequest(call, call.requireString("supportRequestId"))
        val choice = call.requireString("refundChoice")
        if (choice != "VOUCHER" && choice != "PAYMENT_METHOD") throw BackendError(400, "INVALID_CHOICE", "Unknown refund choice $choice")
        if (record.state != "AUTO_REFUND_OFFERED") throw BackendError(409, "NOT_REFUNDABLE", "Request ${record.supportRequestId} is ${record.state}")
        val order = state.orders.getValue(record.orderId!!)
        val item = state.items.getValue(order.itemId)
        record.state = "REFUNDED"
        record.refundChoice = choice
        order.state = "REFUNDED"
        if (choice == "VOUCHER") {
            val voucher = VoucherRecord(
                java.util.UUID.randomUUID().toString(), record.userId, "Refund of order ${order.orderId}",
                item.price * order.quantity, item.currency,
            )
            state.vouchers[voucher.voucherId] = voucher
        }
        return buildJsonObject { put("state", record.state) }
    }

    // endregion

    // region charity documents

    /** The address of a charity order's pickup document; it is served once the order is collected. */
    private fun charityDocumentUrl(call: Call, orderId: String): JsonObject {
        val order = usersOrder(call, orderId)
        if (state.items.getValue(order.itemId).itemType != "CHARITY") {
            throw BackendError(409, "NOT_A_CHARITY_ORDER", "Order $orderId is not a charity pickup")
        }
        val token = java.util.UUID.randomUUID().toString()
        state.charityPickupDocuments[token] = orderId
        return buildJsonObject { put("url", "${base}documents/pickup/$token") }
    }

    /** A pickup document made for its collected order, or the manifest of the item whose manifestUrl is [path]. */
    private fun document(path: String): MockResponse {
        val pickup = state.charityPickupDocuments[path.removePrefix("/documents/pickup/")]?.let { state.orders[it] }
        val png = when {
            pickup?.state == "COLLECTED" -> documentPng(pickup.orderId, 300, 420)
            else -> state.items.values.firstOrNull { it.manifestUrl == path.removePrefix("/") }?.let { documentPng(it.itemId, 420, 300) }
        } ?: throw BackendError(404, "NOT_FOUND", "No document at $path")
        return MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(png))
    }

    /** A page of plain shapes: a border and a bar for each character of [key], so each document differs. */
    private fun documentPng(key: String, width: Int, height: Int): ByteArray {
        val image = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        with(image.createGraphics()) {
            color = java.awt.Color.WHITE
            fillRect(0, 0, width, height)
            color = java.awt.Color.BLACK
            drawRect(10, 10, width - 21, height - 21)
            key.forEachIndexed { i, c -> fillRect(20 + i * 6, 30, 3, 20 + c.code % 40) }
            dispose()
        }
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    // endregion

    // region tracking consent

    private fun anonymousEvents(call: Call): Any? {
        val events = call.body["events"] as? JsonArray ?: throw BackendError(400, "MISSING_FIELD", "events is required")
        for (event in events) {
            val fields = event as? JsonObject ?: throw BackendError(400, "BAD_REQUEST", "An event is not an object")
            val name = (fields["name"] as? JsonPrimitive)?.content?.takeIf { it.isNotBlank() }
                ?: throw BackendError(400, "MISSING_FIELD", "name is required")
            val properties = (fields["properties"] as? JsonObject)?.mapValues { it.value.jsonPrimitive.content } ?: emptyMap()
            state.anonymousEvents.add(name to properties)
        }
        return null
    }

    // endregion

    // region store owners

    private fun submitBusinessSupportRequest(call: Call): Any? {
        val user = call.user()
        state.businessSupportRequests.add(BusinessSupportRecord(user.userId, call.requireString("message")))
        return null
    }

    private fun selfOnboard(call: Call): Any? {
        call.session()
        val email = call.requireString("email").trim()
        if (!EMAIL.matches(email)) throw BackendError(400, "INVALID_EMAIL", "Not an email address: $email")
        if (state.selfOnboardings.any { it.email.equals(email, ignoreCase = true) }) {
            throw BackendError(409, "ALREADY_ONBOARDING", "A store with $email is already signing up")
        }
        state.selfOnboardings.add(SelfOnboardRecord(email, call.string("phoneCountryCode"), call.requireString("phoneNumber")))
        return null
    }

    // endregion

    // region account

    private fun updateUser(call: Call): JsonObject {
        val user = call.user()
        val sent = call.body["userAddresses"]
        if (sent is JsonArray) {
            val addresses = sent.filterIsInstance<JsonObject>()
            addresses.forEach { address ->
                val type = (address["userAddressType"] as? JsonPrimitive)?.content
                if (type !in setOf("HOME", "WORK", "OTHER")) throw BackendError(400, "INVALID_ADDRESS", "Unknown address type $type")
                listOf("address1", "postalCode", "city").forEach { field ->
                    if ((address[field] as? JsonPrimitive)?.content.isNullOrBlank()) {
                        throw BackendError(400, "INVALID_ADDRESS", "$field is required")
                    }
                }
            }
            if (addresses.map { it["userAddressType"] }.toSet().size != addresses.size) {
                throw BackendError(400, "INVALID_ADDRESS", "One address a type")
            }
            state.addresses[user.userId] = addresses
        }
        updateProfile(call, user)
        return userData(user)
    }

    private fun pushSettings(user: UserRecord) = buildJsonObject {
        put("settings", buildJsonObject { state.pushSettingsOf(user.userId).forEach { (key, on) -> put(key, on) } })
    }

    private fun updatePushSettings(call: Call): JsonObject {
        val user = call.user()
        val sent = call.body["settings"] as? JsonObject ?: throw BackendError(400, "MISSING_FIELD", "settings is required")
        val settings = state.pushSettingsOf(user.userId)
        sent.forEach { (key, value) ->
            if (key !in settings) throw BackendError(400, "UNKNOWN_SETTING", "No notification $key")
            settings[key] = (value as? JsonPrimitive)?.booleanOrNull
                ?: throw BackendError(400, "INVALID_SETTING", "$key must be true or false")
        }
        return pushSettings(user)
    }

    /**
     * Refuses a blank name, a phone number not of 6 to 15 digits, or an unknown gender or diet; an empty phone number or a clear flag removes the value.
     */
    private fun updateProfile(call: Call, user: UserRecord) {
        val name = call.string("name")
        if (name != null && name.isBlank()) throw BackendError(400, "INVALID_NAME", "name must not be blank")
        val phone = call.string("phoneNumber")
        if (!phone.isNullOrEmpty() && !phone.matches(Regex("[0-9]{6,15}"))) {
            throw BackendError(400, "INVALID_PHONE", "phoneNumber must be 6 to 15 digits")
        }
        val gender = call.string("gender")
        if (gender != null && gender !in setOf("MALE", "FEMALE", "OTHER")) throw BackendError(400, "INVALID_GENDER", "Unknown gender $gender")
        val dietary = call.string("dietary")
        if (dietary != null && dietary !in setOf("NONE", "VEGETARIAN", "VEGAN")) throw BackendError(400, "INVALID_DIETARY", "Unknown diet $dietary")
        if (name != null) user.name = name
        if (phone != null) {
            user.phoneNumber = phone.ifEmpty { null }
            user.phoneCountryCode = call.string("phoneCountryCode")?.ifEmpty { null }.takeIf { user.phoneNumber != null }
        }
        call.boolean("newsletterOptIn")?.let { user.newsletterOptIn = it }
        if (gender != null || call.boolean("clearGender") == true) user.gender = gender
        if (dietary != null || call.boolean("clearDietary") == true) user.dietary = dietary
    }

    /** A new address waits for its verification; asking for the current address again drops the waiting change. */
    private fun requestEmailChange(call: Call): Any? {
        val user = call.user()
        val newEmail = call.requireString("newEmail").trim()
        if (!newEmail.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) throw BackendError(400, "INVALID_EMAIL", "Not an email address")
        if (newEmail.equals(user.email, ignoreCase = true)) {
            user.pendingEmail = null
            return null
        }
        if (state.users.values.any { it.email.equals(newEmail, ignoreCase = true) }) {
            throw BackendError(409, "EMAIL_TAKEN", "Another account uses $newEmail")
        }
        user.pendingEmail = newEmail
        user.verificationMailsSent++
        return null
    }

    private fun emailStatus(user: UserRecord) = buildJsonObject {
        put("current_email", user.email)
        user.pendingEmail?.let { put("pending_email", it) }
        put("status", when {
            user.pendingEmail != null -> "VERIFY_EMAIL_CHANGE"
            user.emailVerified -> "EMAIL_VERIFIED"
            else -> "VERIFY_CURRENT_EMAIL"
        })
    }

    private fun sendVerificationMail(call: Call): Any? {
        val user = call.user()
        val email = call.requireString("email")
        if (!email.equals(user.pendingEmail ?: user.email, ignoreCase = true)) {
            throw BackendError(400, "NOT_WAITING", "No verification waits for $email")
        }
        user.verificationMailsSent++
        return null
    }

    // endregion

    // region maps

    private fun storePreview(call: Call, storeId: String): JsonObject {
        val userId = call.session().userId
        val store = state.stores[storeId]?.takeIf { state.storeVisibleTo(storeId, userId) }
            ?: throw BackendError(404, "STORE_NOT_FOUND", "No store $storeId")
        val origin = call.origin()
        val items = state.items.values.filter { it.storeId == storeId }
        return buildJsonObject {
            put("store_id", store.storeId)
            put("storeName", store.name)
            store.branch?.let { put("branch", it) }
            putJsonObject("logoPicture") { put("currentUrl", "https://images.app.example/stores/${store.storeId}/logo.png") }
            put("storeLocation", storeLocation(store))
            put("distance", distanceKm(store.latitude, store.longitude, origin))
            put("items", JsonArray(items.map { itemJson(it, userId, origin) }))
            putStorePage(store)
        }
    }

    private fun distanceKm(latitude: Double, longitude: Double, origin: Pair<Double, Double>?): Double {
        origin ?: return 0.0
        val (lat1, lng1) = Math.toRadians(origin.first) to Math.toRadians(origin.second)
        val (lat2, lng2) = Math.toRadians(latitude) to Math.toRadians(longitude)
        val h = sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin((lng2 - lng1) / 2).pow(2)
        return 2 * EARTH_RADIUS_KM * asin(sqrt(h))
    }

    /** Each store's street address, and each city at the middle of its stores. */
    private fun places(): List<Triple<String, Double, Double>> {
        val visible = state.stores.values.filter { it.unlockKey == null }
        val addresses = visible.filter { it.street != null }.map {
            Triple(listOfNotNull(it.street, listOfNotNull(it.postalCode, it.city).joinToString(" ").ifBlank { null }).joinToString(", "), it.latitude, it.longitude)
        }
        val cities = visible.filter { it.city != null }.groupBy { it.city!! }.map { (city, stores) ->
            Triple(city, stores.map { it.latitude }.average(), stores.map { it.longitude }.average())
        }
        return cities + addresses
    }

    private fun placeJson(place: Triple<String, Double, Double>) = buildJsonObject {
        put("displayName", place.first)
        putJsonObject("location") {
            put("latitude", place.second)
            put("longitude", place.third)
        }
    }

    private fun searchLocation(call: Call): JsonObject {
        val words = (call.string("query") ?: "").lowercase().split(' ', ',').filter { it.isNotBlank() }
        val origin = call.origin()
        val found = if (words.isEmpty()) emptyList() else places()
            .filter { place -> words.all { it in place.first.lowercase() } }
            .sortedBy { distanceKm(it.second, it.third, origin) }
        return buildJsonObject { put("locations", JsonArray(found.map { placeJson(it) })) }
    }

    private fun lookupLocation(call: Call): JsonObject {
        val lat = call.double("latitude") ?: throw BackendError(400, "INVALID_LOCATION", "latitude is required")
        val lng = call.double("longitude") ?: throw BackendError(400, "INVALID_LOCATION", "longitude is required")
        val nearest = places().minByOrNull { distanceKm(it.second, it.third, lat to lng) }
            ?.takeIf { distanceKm(it.second, it.third, lat to lng) <= 30.0 }
        return buildJsonObject {
            nearest?.let { put("address", it.first) }
            putJsonObject("location") {
                put("latitude", lat)
                put("longitude", lng)
            }
        }
    }

    /** The markers of the location picker's map. */
    private fun businessLocations(call: Call): JsonObject {
        val userId = call.optionalSession()?.userId
        val stores = state.stores.values.filter { state.storeVisibleTo(it.storeId, userId) }
        return buildJsonObject {
            put("locations", JsonArray(stores.map { store ->
                buildJsonObject {
                    put("storeId", store.storeId)
                    put("storeName", store.name)
                    putJsonObject("location") {
                        put("latitude", store.latitude)
                        put("longitude", store.longitude)
                    }
                }
            }))
        }
    }

    // endregion

    // region third-party sign-up

    private fun signUpByThirdParty(call: Call): JsonObject {
        val provider = call.requireString("provider").uppercase()
        if (provider != "GOOGLE" && provider != "FACEBOOK") throw BackendError(400, "INVALID_PROVIDER", "Unknown provider $provider")
        val account = provider + ":" + call.requireString("authorizationCode")
        if (account in state.thirdPartyUsers) throw BackendError(409, "ALREADY_SIGNED_UP", "This $provider account already has a user")
        val countryIso = call.requireString("countryId").uppercase()
        if (state.countries.none { it.isoCode == countryIso }) throw BackendError(400, "INVALID_COUNTRY", "Unknown country $countryIso")
        val user = state.addUser("", call.string("name"), countryIso, call.boolean("newsletterOptIn") ?: false)
        state.thirdPartyUsers[account] = user.userId
        return loginResponse(state.newSession(user.userId), withStartup = true)
    }

    private fun loginByThirdParty(call: Call): JsonObject {
        val account = call.requireString("provider").uppercase() + ":" + call.requireString("authorizationCode")
        val userId = state.thirdPartyUsers[account] ?: throw BackendError(404, "USER_NOT_FOUND", "This account has no user")
        return loginResponse(state.newSession(userId), withStartup = true)
    }

    // endregion

    // region discover cards

    /**
     * Only the "not live here" card when no store lies within [LIVE_AREA_KM]; 0,0 is the app's unknown location.
     */
    private fun notLiveHere(call: Call): JsonObject? {
        val origin = call.origin()?.takeIf { it != 0.0 to 0.0 } ?: return null
        val nearestKm = state.stores.values.minOfOrNull { distanceKm(it.latitude, it.longitude, origin) } ?: return null
        if (nearestKm <= LIVE_AREA_KM) return null
        return buildJsonObject {
            put("buckets", buildJsonArray {
                add(buildJsonObject {
                    put("fillerType", "NotLiveHere")
                    put("displayType", "NOT_LIVE_HERE")
                    put("title", "We are not here yet")
                    put("subtext", "The nearest store is ${Math.round(nearestKm)} km away")
                    put("button", "Change location")
                    put("socialTitle", "Follow us")
                    put("socialDescription", "Hear first when we open near you")
                    put("socialButton", "Follow us on Instagram")
                })
            })
        }
    }

    /**
     * The user referral card while the user has coupons, then the cards marketing switched on ([BackendState.promoCards]).
     */
    private fun promoCards(userId: String, origin: Pair<Double, Double>?): List<JsonObject> = buildList {
        val user = state.users.getValue(userId)
        if (!state.referralCoupons[userId].isNullOrEmpty()) add(buildJsonObject {
            put("fillerType", "UserReferral")
            put("displayType", "USER_REFERRAL")
        })
        val charity = state.items.values.filter { it.itemType == "CHARITY" && state.storeVisibleTo(it.storeId, userId) }
        if ("DONATION" in state.promoCards && charity.isNotEmpty()) add(buildJsonObject {
            put("fillerType", "Donation")
            put("displayType", "DONATION")
            put("title", "Donate a meal through ${state.stores.getValue(charity.first().storeId).name}")
            put("button", "Donate")
            put("items", JsonArray(charity.map { itemJson(it, userId, origin) }))
        })
        val offers = state.items.values.count { it.itemType == "MAGIC_BAG" && it.stock > 0 && state.storeVisibleTo(it.storeId, userId) }
        if ("DYNAMIC_PRICING" in state.promoCards && offers > 0) add(buildJsonObject {
            put("fillerType", "DynamicPricing")
            put("displayType", "DYNAMIC_PRICING")
            put("title", "Dynamic price")
            put("description", "$offers offers near you get cheaper as their pick-up nears")
        })
        val country = user.countryIso?.let { iso -> state.countries.firstOrNull { it.isoCode == iso } }
        if ("CAREERS" in state.promoCards && country != null) add(buildJsonObject {
            put("fillerType", "Careers")
            put("displayType", "CAREERS")
            put("title", "Work with us")
            put("description", "See our open positions in ${country.name}")
        })
    }

    // endregion

    // region store page

    private fun kotlinx.serialization.json.JsonObjectBuilder.putStorePage(store: StoreRecord) {
        store.description?.let { put("description", it) }
        store.email?.let { put("email", it) }
        store.phoneNumber?.let { put("phoneNumber", it) }
        store.website?.let { put("website", it) }
        store.taxIdentifier?.let { put("taxIdentifier", it) }
        if (store.milestones.isNotEmpty()) {
            put("milestones", JsonArray(store.milestones.map { (type, count) ->
                buildJsonObject {
                    put("type", type)
                    put("value", count.toString())
                }
            }))
        }
    }

    // endregion
}

private const val LIVE_AREA_KM = 100.0
