/*
 * Declares the HTTP calls the app makes as a Retrofit service interface, grouped by region
 * comments into user, startup, items, orders, store, support, payments, vouchers, impact and
 * related areas. Retrofit builds the implementation at runtime. It joins each relative path to the
 * configured base URL, serialises @Body objects with the registered converter and suspends the
 * caller until the reply arrives. Every method except logout wraps its payload in network.Result,
 * so the Retrofit instance needs a call adapter registered for that type. Every method except
 * getEnvironmentList is a POST, plain reads included; getEnvironmentList is a GET with a full URL,
 * which Retrofit sends as written, ignoring the base URL.
 */
package app.api

import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.CancelOrderResponse
import com.app.tgtg.model.remote.CharityPickupDocumentResponse
import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.OrderListMonthlyResult
import com.app.tgtg.model.remote.OrderListResult
import com.app.tgtg.model.remote.PushToken
import com.app.tgtg.model.remote.RedeemResponse
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.PriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerTooltipMarkAsSeenRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.RefundResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.requests.UserReferralUpdateAcceptanceStateRequest
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherList
import com.app.tgtg.model.remote.widgets.request.FavouriteWidgetRequest
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import network.Result

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The paths have no leading slash, so Retrofit resolves them under the base URL's own path rather
 * than at the host root. For example, a base URL ending in /x/ turns api/user/v2/ into
 * /x/api/user/v2/. Retrofit rejects a base URL that does not end in a slash.
 */
interface ApiService {

    // region user

    @POST("api/auth/v4/signUpByEmail")
    suspend fun signUpByEmail(@Body data: SignUpByEmailRequest): Result<EmailSignupResponse>

    @POST("api/user/v2/confirmEmail/{token}")
    suspend fun confirmEmail(@Path("token", encoded = true) token: String): Result<ResponseBody>

    /**
     * authByEmail decodes into EmailAuthenticateResponse, not LoginResponse, so its reply has a
     * different shape from the sign-in calls that follow.
     */
    @POST("api/auth/v4/authByEmail")
    suspend fun authByEmail(@Body data: EmailAuthenticateRequest): Result<EmailAuthenticateResponse>

    /**
     * authByRequestPin, loginByDirectWebToAppLoginToken, authByRequestToken, loginByThirdParty,
     * authByRequestPollingId and signUpByThirdParty all decode into LoginResponse. A change to
     * that class therefore affects all six routes at once.
     */
    @POST("api/auth/v4/authByRequestPin")
    suspend fun authByRequestPin(@Body data: AuthByRequestPinRequest): Result<LoginResponse>

    @POST("api/auth/v4/loginByDirectWebToAppLoginToken")
    suspend fun loginByDirectWebToAppLoginToken(@Body data: DirectWebToAppLoginRequest): Result<LoginResponse>

    @POST("api/auth/v4/authByRequestToken")
    suspend fun authByRequestToken(@Body data: AuthByRequestTokenRequest): Result<LoginResponse>

    @POST("api/auth/v4/loginByThirdParty")
    suspend fun loginByThirdParty(@Body data: LoginByThirdPartyRequest): Result<LoginResponse>

    /**
     * logout declares no Result wrapper and no response type, so it is the one call whose outcome
     * is not handed back as a Result value. How a failed logout surfaces depends on Retrofit's
     * handling of a bare suspend call that returns Unit, not on the Result adapter.
     */
    @POST("api/auth/v4/logout")
    suspend fun logout()

    @POST("api/auth/v4/authByRequestPollingId")
    suspend fun authByRequestPollingId(@Body data: AuthByRequestPollingIdRequest): Result<LoginResponse>

    @POST("api/auth/v4/signUpByThirdParty")
    suspend fun signUpByThirdParty(@Body date: SignUpByThirdPartyRequest): Result<LoginResponse>

    @POST("api/user/v2/emailChangeRequest")
    suspend fun requestEmailChange(@Body new_email: EmailChangeRequest): Result<ResponseBody>

    @POST("api/user/v2/")
    suspend fun getUser(): Result<UserData?>

    /**
     * UserData is both the request and the reply type. Any field added to UserData is therefore
     * also sent on every update.
     */
    @POST("api/user/v2/update")
    suspend fun updateUser(@Body data: UserData): Result<UserData?>

    @POST("api/user/v2/resendWelcomeEmail")
    suspend fun resendWelcomeEmail(@Body resendWelcomeEmailRequest: ResendWelcomeEmailRequest): Result<ResponseBody>

    /**
     * The same class serves as request and response, so the settings object the caller sends and
     * the one it gets back have one shape.
     */
    @POST("api/user/v2/updatePushNotificationSettings")
    suspend fun updatePushNotificationSettings(@Body data: PushNotificationSettingsRequestResponse): Result<PushNotificationSettingsRequestResponse>

    @POST("api/user/v2/getPushNotificationSettings")
    suspend fun getPushNotificationSettings(): Result<PushNotificationSettingsRequestResponse>

    @POST("api/user/v2/updateUserReferralAcceptanceState")
    suspend fun updateUserReferralAcceptanceState(@Body data: UserReferralUpdateAcceptanceStateRequest): Result<UserReferralResponse>

    @POST("api/user/v2/getEmailStatus")
    suspend fun getEmailStatus(): Result<EmailStatusResponse>

    /**
     * searchLocation wraps its input in LocationRequest. lookupLocation, below, posts a bare
     * GeoLocation as the whole body and gets a ReverseLookupResponse.
     */
    @POST("api/location/v1/search")
    suspend fun searchLocation(@Body locationRequest: LocationRequest): Result<SearchLocationResponse>

    @POST("api/location/v1/lookup")
    suspend fun lookupLocation(@Body location: GeoLocation): Result<ReverseLookupResponse>

    @POST("api/user/v2/mePage")
    suspend fun getMePage(): Result<MePageResponse>

    @POST("api/user/demographics/update")
    suspend fun updateUserDemographics(@Body data: UserDemographicsUpdate): Result<ResponseBody>

    // endregion user

    // region startup

    @POST("api/app/v1/savePushToken")
    suspend fun savePushToken(@Body pushToken: PushToken): Result<ResponseBody>

    /**
     * Retrofit adds a fixed withoutAuthorization: true header to this request. Only this method
     * and sendAnonymousTrackingEvents carry it, so any client code that reacts to that header
     * affects just these two calls.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/app/v1/app_settings")
    suspend fun getAppSettings(): Result<AppSettings>

    @POST("api/app/v1/user_settings")
    suspend fun getUserSettings(): Result<UserSettings?>

    /**
     * onStartup and getUserSettings post empty bodies and return nullable payloads, so callers
     * need a branch for a reply that carries no object.
     */
    @POST("api/app/v1/onStartup")
    suspend fun onStartup(): Result<StartupResponse?>

    // endregion

    // region items

    @POST("api/item/v8/")
    suspend fun listItems(@Body request: ListItemRequest): Result<ListItemResponse?>

    @POST("api/item/v8/{itemId}")
    suspend fun getItem(
        @Path("itemId", encoded = true) itemId: String?,
        @Body request: ItemRequest
    ): Result<Item?>

    /**
     * The id sits in front of a fixed suffix. An unencoded id of a/b gives
     * api/item/v8/a/b/setFavorite, adding a path segment before setFavorite.
     */
    @POST("api/item/v8/{itemId}/setFavorite")
    suspend fun setFavoriteItem(
        @Path("itemId", encoded = true) itemId: String?,
        @Body data: SetFavoriteRequest
    ): Result<ResponseBody>

    @POST("api/item/v8/{itemId}/getPriceSpecifications")
    suspend fun getPriceSpecifications(
        @Path("itemId", encoded = true) itemId: String?,
        @Body request: PriceCalculationsRequest
    ): Result<PriceSpecifications?>

    /**
     * countItems takes the same ListItemRequest as listItems, so one request object can produce
     * both the list and its count. The reply must convert to a bare Int. The trailing slash in
     * count/ is part of the path and is sent as written.
     */
    @POST("api/item/v8/count/")
    suspend fun countItems(@Body request: ListItemRequest): Result<Int>

    /**
     * Recommendations decode into the same nullable ListItemResponse as listItems, so both lists
     * share one model type.
     */
    @POST("api/item/v8/recommendations")
    suspend fun getRecommendations(@Body request: RecommendationsListRequest): Result<ListItemResponse?>

    // endregion items

    // region order

    @POST("api/order/v7/create/{itemId}")
    suspend fun createOrder(
        @Path("itemId", encoded = true) itemId: String,
        @Body createOrder: CreateOrderRequest,
    ): Result<CreateOrderResponse>

    /**
     * createOrder is keyed by item id, and that id is non-null, unlike most item calls. From here
     * to the end of the order region, every call is keyed by an order id instead;
     * sendOrderConfirmedEmail names its id receiptId.
     */
    @POST("api/order/v7/{orderId}/status")
    suspend fun getOrderStatus(@Path("orderId", encoded = true) orderId: String): Result<OrderInfo>

    /**
     * payOrder decodes into PaymentResponse, the same type that getPayment and
     * authorizePaymentAdditional return. One model therefore holds payment state from all three
     * routes.
     */
    @POST("api/order/v7/{orderId}/pay")
    suspend fun payOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body createPayment: CreatePaymentRequest,
    ): Result<PaymentResponse>

    @POST("api/order/v7/{orderId}/wouldBuyAgain")
    suspend fun markWouldBuyAgain(
        @Path("orderId", encoded = true) orderId: String,
        @Body wouldBuyAgainRequest: WouldBuyAgainRequest,
    ): Result<ResponseBody>

    /**
     * markOrderNotCollected sends only the order id in the path, with an empty POST body.
     */
    @POST("api/order/v7/{orderId}/markNotCollected")
    suspend fun markOrderNotCollected(@Path("orderId", encoded = true) orderId: String): Result<ResponseBody>

    /**
     * cancelOrder and abortOrder send the same CancelOrderRequest to different paths and decode
     * into different types. Choosing between them picks both the server action and the result
     * model.
     */
    @POST("api/order/v7/{orderId}/cancel")
    suspend fun cancelOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest,
    ): Result<CancelOrderResponse>

    @POST("api/order/v7/{orderId}/abort")
    suspend fun abortOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest,
    ): Result<AbortOrderResponse>

    /**
     * listOrders and listInactiveOrders take the same ListOrdersRequest but return
     * OrderListMonthlyResult and OrderListResult respectively. listActiveOrders has its own
     * request type.
     */
    @POST("api/order/v7/")
    suspend fun listOrders(@Body request: ListOrdersRequest): Result<OrderListMonthlyResult>

    @POST("api/order/v7/active")
    suspend fun listActiveOrders(@Body request: ListActiveOrdersRequest): Result<OrderListResult>

    @POST("api/order/v7/inactive")
    suspend fun listInactiveOrders(@Body request: ListOrdersRequest): Result<OrderListResult>

    /**
     * getOrder returns OrderResult, while getOrderStatus on the same id returns OrderInfo, so the
     * two reads give different models.
     */
    @POST("api/order/v7/{orderId}")
    suspend fun getOrder(@Path("orderId", encoded = true) orderId: String): Result<OrderResult>

    @POST("api/order/v7/{orderId}/rate")
    suspend fun rateOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body orderRating: OrderRatingItem
    ): Result<ResponseBody>

    /**
     * The address goes in as UserAddress and comes back as a validation response, not as an
     * updated address object.
     */
    @POST("api/order/v7/{orderId}/validateAndSetAddress")
    suspend fun validateAndSetOrderAddress(
        @Path("orderId", encoded = true) orderId: String,
        @Body userAddress: UserAddress
    ): Result<UserAddressValidationResponse>

    /**
     * The path slot under api/order/v7/ is filled from receiptId. It is nullable here, so a null
     * value fails as described for itemId.
     */
    @POST("api/order/v7/{receiptId}/sendOrderConfirmedEmail")
    suspend fun sendOrderConfirmedEmail(
        @Path("receiptId", encoded = true) receiptId: String?,
        @Body data: OrderConfirmedEmailRequest,
    ): Result<ResponseBody>

    /**
     * Redeeming takes both the order id in the path and a RedeemOrderRequest body, and returns
     * RedeemResponse.
     */
    @POST("api/order/v7/{orderId}/redeem")
    suspend fun redeemOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body redeemOrderRequest: RedeemOrderRequest,
    ): Result<RedeemResponse>

    @POST("api/order/v7/{orderId}/charityPickupDocumentUrl")
    suspend fun getCharityPickupDocumentUrl(@Path("orderId", encoded = true) orderId: String): Result<CharityPickupDocumentResponse>

    // endregion order

    // region store

    @POST("api/store/v4/{storeId}")
    suspend fun updateStore(
        @Path("storeId", encoded = true) storeId: String?,
        @Body request: StoreRequest,
    ): Result<StoreInformation>

    // endregion store

    // region manufacturer

    @POST("api/manufactureritem/v1/")
    suspend fun getManufacturerItems(@Body data: ManufacturerItemsRequest): Result<ManufacturerItemsResponse?>

    /**
     * Marking the tooltip as seen returns a raw ResponseBody, so no model is decoded from the
     * reply.
     */
    @POST("api/manufactureritem/v1/markAsSeen")
    suspend fun markManufacturerTooltipAsSeen(@Body data: ManufacturerTooltipMarkAsSeenRequest): Result<ResponseBody>

    // endregion manufacturer

    // support
    @POST("api/support/v2/consumer/")
    suspend fun submitConsumerSupportRequest(@Body request: ConsumerSupportRequest): Result<ConsumerSupportResponse>

    /**
     * The refund choice is sent as ConsumerRefundChoiceRequest and the reply decodes into
     * RefundResponse.
     */
    @POST("api/support/v2/consumer/refund/choice")
    suspend fun submitRefundChoice(@Body request: ConsumerRefundChoiceRequest): Result<RefundResponse>

    /**
     * Confirmation sends only the nullable support request id in the path, with an empty body.
     */
    @POST("api/support/v2/consumer/{supportRequestId}/confirm")
    suspend fun confirmConsumerSupportRequest(@Path("supportRequestId", encoded = true) supportRequestId: String?): Result<ResponseBody>

    /**
     * Each MultipartBody.Part in the list is added to the multipart body as-is. A null or empty
     * list leaves the body with no parts, which OkHttp's multipart builder rejects when the
     * request is built.
     */
    @Multipart
    @POST("api/support/v2/uploading/files")
    suspend fun uploadSupportFiles(@Part imageFile: List<MultipartBody.Part>?): Result<SupportPictureUploadResponse>

    @POST("api/support/v1/business/")
    suspend fun submitBusinessSupportRequest(@Body request: BusinessSupportRequest): Result<ResponseBody>

    // discover buckets
    @POST("api/discover/v1/")
    suspend fun discoverAllBuckets(@Body data: DiscoverAllBucketsRequest): Result<DiscoverAllBucketsResponse>

    /**
     * discoverSingleBucket fetches one bucket with its own request and response types.
     * discoverAllBuckets fetches the full set.
     */
    @POST("api/discover/v1/bucket")
    suspend fun discoverSingleBucket(@Body data: DiscoverSingleBucketRequest): Result<DiscoverSingleBucketResponse>

    // map service
    @POST("api/map/v1/listAllBusinessLocationPicker")
    suspend fun listBusinessLocations(): Result<StoreLocationListResult?>

    // payment
    @POST("api/payment/v3/{paymentId}/biometrics")
    suspend fun getPaymentBiometrics(@Path("paymentId", encoded = true) paymentId: String): Result<BiometricsResponse>

    /**
     * getPayment and getPaymentBiometrics both key on the payment id but decode into different
     * models.
     */
    @POST("api/payment/v3/{paymentId}")
    suspend fun getPayment(@Path("paymentId", encoded = true) paymentId: String): Result<PaymentResponse>

    /**
     * Additional authorization posts AdditionalAuthRequest to the payment id and returns the same
     * PaymentResponse model as payOrder.
     */
    @POST("api/payment/v3/{paymentId}/additionalAuthorization")
    suspend fun authorizePaymentAdditional(
        @Path("paymentId", encoded = true) paymentId: String,
        @Body extraAuth: AdditionalAuthRequest,
    ): Result<PaymentResponse>

    // payment methods

    @POST("api/paymentMethod/v1/")
    suspend fun getPaymentMethods(@Body data: PaymentMethodsRequest): Result<PaymentMethodsResponse>

    /**
     * getItemPaymentMethods uses the same request and response types as getPaymentMethods and
     * narrows the query by a nullable item id in the path.
     */
    @POST("api/paymentMethod/v1/item/{itemId}")
    suspend fun getItemPaymentMethods(
        @Path("itemId", encoded = true) itemId: String?,
        @Body data: PaymentMethodsRequest
    ): Result<PaymentMethodsResponse>

    /**
     * The card to delete is identified inside DeleteCardRequest, not in the path.
     */
    @POST("api/paymentMethod/v1/savedpaymentmethod/delete")
    suspend fun deleteSavedPaymentMethod(@Body deleteCardRequest: DeleteCardRequest): Result<DeleteCardResponse>

    // widgets
    @POST("api/widget/v1/getfavorites")
    suspend fun getFavoriteWidgets(@Body data: FavouriteWidgetRequest): Result<FavouriteWidgetResponse>

    // envs
    @GET("https://meta.example/env/v1/list.json")
    suspend fun getEnvironmentList(): Result<EnvironmentListResult>

    // tracking
    @POST("api/tracking/v1/events")
    suspend fun sendTrackingEvents(@Body request: TrackingEventsRequest): Result<ResponseBody>

    /**
     * This call carries the withoutAuthorization header, like getAppSettings. Its
     * ConsentScreenEventRequest body differs from the TrackingEventsRequest of sendTrackingEvents,
     * so the two event routes cannot share one payload object.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/tracking/v1/anonymousEvents")
    suspend fun sendAnonymousTrackingEvents(@Body request: ConsentScreenEventRequest): Result<ResponseBody>

    // privacy
    @POST("api/gdpr/v1/{userId}/exportUserData")
    suspend fun exportUserData(
        @Path("userId", encoded = true) userId: String?,
        @Body data: ExportUserRequest
    ): Result<ResponseBody>

    /**
     * exportUserData and deleteUser both place a nullable userId in the path. A null id fails at
     * request building, before any account action reaches the server.
     */
    @POST("api/gdpr/v1/{userId}/deleteUser")
    suspend fun deleteUser(
        @Path("userId", encoded = true) userId: String?,
        @Body data: DeleteUserRequest
    ): Result<ResponseBody>

    // discover mechanics
    @POST("api/hiddenstore/v2/remove")
    suspend fun removeHiddenStore(@Body request: RemoveHiddenStoreRequest): Result<RemoveHiddenStoreResponse>

    /**
     * unlockHiddenStore and removeHiddenStore each have their own request and response types,
     * though both post to the same hiddenstore/v2 prefix.
     */
    @POST("api/hiddenstore/v2/unlock")
    suspend fun unlockHiddenStore(@Body request: UnlockHiddenStoreRequest): Result<UnlockHiddenStoreResponse>

    /**
     * The reply type is nullable, so adding a voucher can return a Result without a payload.
     */
    @POST("api/voucher/v3/add")
    suspend fun addVoucher(@Body request: AddVoucherRequest): Result<AddVoucherResponse?>

    @POST("api/voucher/v3/")
    suspend fun listVouchers(@Body request: VoucherListRequest): Result<VoucherList>

    /**
     * getVoucherDetails and listVoucherStoreFilters each pair a nullable voucher id in the path
     * with a body.
     */
    @POST("api/voucher/v3/{voucherId}")
    suspend fun getVoucherDetails(@Path("voucherId", encoded = true) voucherId: String?, @Body request: VoucherDetailRequest): Result<VoucherDetails>

    @POST("api/voucher/v3/{voucherId}/storeFilterList")
    suspend fun listVoucherStoreFilters(@Path("voucherId", encoded = true) voucherId: String?, @Body request: VoucherFilterRequest): Result<VoucherFilterResponse?>

    // impacts
    @POST("api/impact/v1/{USER_ID}/moneySaved")
    suspend fun getMoneySaved(@Path("USER_ID", encoded = true) userId: String?): Result<MoneySavedResponse?>

    @POST("api/impact/v1/{userId}/co2eSaved")
    suspend fun getCo2eSaved(@Path("userId", encoded = true) userId: String?): Result<Co2eSavedResponse?>

    // selfonboarding
    @POST("api/selfonboarding/v1/selfonboard")
    suspend fun selfOnboard(@Body selfOnboardRequest: SelfOnboardRequest): Result<ResponseBody>

}
