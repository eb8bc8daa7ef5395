/*
 * Builds each binding of ApplicationComponent: get switches on the id fixed at construction and
 * constructs the object for that id, pulling dependencies from the component's provider fields or
 * companion helpers. The branches form a chain resolved by nested get calls. For example, id 1
 * (SessionRepository) needs 2 (ApiService) and 7 (CheckoutConfigHolder); id 2 needs 3, 4 and 5;
 * and 5 needs 6. Most of the configuration sits in the two REST clients (ids 2 and 3), the three
 * preference data stores (ids 6, 16 and 27) and the local database (id 18); the remaining ids are
 * plain constructor calls.
 */
package app.di

import app.api.ApiCallWrapper
import app.api.ApiService as TgtgApi
import app.api.TokenApi
import app.db.orders.AccountDatabase
import app.db.orders.AuthRepository
import app.db.orders.FilterState
import app.db.orders.MapRepository
import app.db.orders.TokenManager
import repository.AccountRepository
import repository.CheckoutConfigHolder
import repository.ConfigRepository
import repository.FavoritesRepository
import repository.ItemRepository
import repository.ManufacturerRepository
import repository.OrderRepository
import repository.PaymentRepository
import repository.SessionRepository
import repository.StoreRepository
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Server
import collections.ListFactory
import collections.SetFactory
import converters.HeaderInterceptor
import coroutines.CoroutineDispatchers
import coroutines.ScopeHandle
import corruption.CorruptionHandler
import device.DeviceInfo
import errors.ErrorInterceptor
import impressions.ImpressionHelper
import jobs.JobFactory
import jsonconverter.JsonConverterFactory
import jsonconverter.JsonSerializerAdapter
import mediatype.MediaTypeFactory
import migrations.ReceiptMigrationFour
import migrations.ReceiptMigrationOne
import migrations.ReceiptMigrationThree
import migrations.ReceiptMigrationTwo
import migrations.ReceiptMigrations
import network.NetworkModule
import persistence.DatabaseBuilders
import prefmigration.PreferencesMigration
import prefstore.DataStoreFileFactory
import profile.ProfileRepository
import provider.ComponentProvider
import rating.RatingUrls
import responses.ErrorResponseFactory
import restclient.RetrofitBuilder
import adapters.ResponseAdapterFactory
import scopes.CoroutineUtils
import serializers.PreferenceSerializers
import store.AuthDataStore
import support.ContextHelper
import support.Preconditions
import tracking.EventTrackingManager
import trackers.AnalyticsTracker
import trackers.CrashTracker
import trackers.LogTracker
import trackers.MetricsTracker

/**
 * Creates the binding of [component] selected by [id].
 */
class ProviderSwitch(val component: ApplicationComponent, val id: Int) : ComponentProvider<Any> {
    /**
     * Every call runs its branch again and creates a new object, since nothing here keeps a
     * result. An id outside 0 to 34 reaches the else branch and throws AssertionError carrying the
     * id.
     */
    override fun get(): Any = when (id) {
        // Ids 0, 24 and 25 return a ComponentBuilder holding this switch and the number 0, 1 or 2,
        // rather than a finished object.
        0 -> ComponentBuilder(this, 0)

        // Builds SessionRepository, the type held by authRepositoryProvider. As in most branches
        // below, the context goes through Preconditions.requireProvided before it is passed on.
        1 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            val apiService = component.apiServiceProvider.get() as TgtgApi
            val tokenManager = component.tokenManagerProvider.get() as TokenManager
            SessionRepository(context, apiService, tokenManager, component.checkoutConfigHolderProvider.get() as CheckoutConfigHolder)
        }

        // Builds the main API client. Its HTTP client from NetworkModule.createClient receives the
        // TokenApi (id 3), so resolving this id also resolves ids 3, 4 and 5, and through 5 also
        // id 6.
        2 -> {
            val networkModule = component.networkModule
            val application = ContextHelper.getApplication(component.contextHolder.context)
            Preconditions.requireProvided(application)
            val tokenApi = component.tokenApiServiceProvider.get() as TokenApi
            val server = component.serverProvider.get() as Server
            val tokenManager = component.tokenManagerProvider.get() as TokenManager
            val builder = RetrofitBuilder()
            builder.baseUrl(server.url)
            builder.client = NetworkModule.createClient(application, tokenApi, tokenManager)
            // Converter factories are added in a fixed order: ErrorInterceptor, then
            // HeaderInterceptor, then the application/json converter built on networkModule.json.
            // The token client of id 3 registers only the JSON converter.
            val converterFactories = builder.converterFactories
            converterFactories.add(ErrorInterceptor.INSTANCE)
            converterFactories.add(HeaderInterceptor())
            val contentType = MediaTypeFactory.get("application/json")
            val json = networkModule.json
            val serializerAdapter = JsonSerializerAdapter(json)
            converterFactories.add(JsonConverterFactory(contentType, serializerAdapter))
            // Adds ResponseAdapterFactory and then ErrorResponseFactory; id 3 registers only
            // ErrorResponseFactory.
            val callAdapterFactories = builder.callAdapterFactories
            callAdapterFactories.add(ResponseAdapterFactory())
            callAdapterFactories.add(ErrorResponseFactory())
            // TgtgApi is an import alias for app.api.ApiService, so this creates that interface.
            val apiService = builder.build().create(TgtgApi::class.java)
            Preconditions.requireProvided(apiService)
            apiService
        }

        // Builds the token client the same way as id 2, except that it passes null where id 2
        // passes the TokenApi to createClient. Passing a TokenApi here would make this id depend
        // on itself.
        3 -> {
            val networkModule = component.networkModule
            val application = ContextHelper.getApplication(component.contextHolder.context)
            Preconditions.requireProvided(application)
            val server = component.serverProvider.get() as Server
            val tokenManager = component.tokenManagerProvider.get() as TokenManager
            val builder = RetrofitBuilder()
            builder.baseUrl(server.url)
            builder.client = NetworkModule.createClient(application, null, tokenManager)
            val contentType = MediaTypeFactory.get("application/json")
            val json = networkModule.json
            val serializerAdapter = JsonSerializerAdapter(json)
            val converterFactory = JsonConverterFactory(contentType, serializerAdapter)
            builder.converterFactories.add(converterFactory)
            val errorResponseFactory = ErrorResponseFactory()
            builder.callAdapterFactories.add(errorResponseFactory)
            val tokenApi = builder.build().create(TokenApi::class.java)
            Preconditions.requireProvided(tokenApi)
            tokenApi
        }

        // Reads the JSON stored under currentServer in the TGTGas.PREF shared preferences, opened
        // with mode 0 (private). getString returns null when the key is absent, and whenever
        // Server.fromJson yields null, a default Server() is used.
        4 -> {
            val context = ContextHelper.getApplication(component.contextHolder.context)
            Preconditions.requireProvided(context)
            Server.fromJson(
                context.getSharedPreferences("TGTGas.PREF", 0).getString("currentServer", null)
            ) ?: Server()
        }

        // Backs TokenManager with the store of id 6, whose migration lists the three token keys.
        5 -> TokenManager(component.authDataStoreProvider.get() as AuthDataStore)

        // Creates a preferences data store from four parts: a CorruptionHandler with
        // PreferenceSerializers.authReset, one migration from TGTG.PREF limited to accessToken,
        // refreshToken and accessTokenExpiresAtUtc, a scope on the IO dispatcher with a new job,
        // and PreferencesMigration with argument 2. Ids 16 and 27 follow the same shape.
        6 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            ContextHelper.createDataStore(
                CorruptionHandler(PreferenceSerializers.authReset),
                ListFactory.of(
                    DataStoreFileFactory.createMigration(
                        context, "TGTG.PREF",
                        SetFactory.of(arrayOf("accessToken", "refreshToken", "accessTokenExpiresAtUtc"))
                    )
                ),
                CoroutineUtils.createScope(CoroutineDispatchers.IO.plus(JobFactory.create())),
                PreferencesMigration(context, 2)
            )
        }

        // Many branches take CheckoutConfigHolder (1, 19, 20, 21, 23 and 31). Resolving it pulls
        // in ids 2 to 6 through the API client and ids 8 to 18 through the scope, session store,
        // event tracking and database.
        7 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            val appScope = component.applicationScopeProvider.get() as ScopeHandle
            val apiService = component.apiServiceProvider.get() as TgtgApi
            val sessionStore = component.sessionStoreProvider.get() as MapRepository
            val eventTracking = component.eventTrackingManagerProvider.get() as EventTrackingManager
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val itemDao = database.itemDao()
            Preconditions.requireProvided(itemDao)
            val favoritesDatabase = component.localDatabaseProvider.get() as LocalDatabase
            val favoriteDao = favoritesDatabase.favoriteDao()
            Preconditions.requireProvided(favoriteDao)
            // Gets BiodataQueries from the companion helper, which reads localDatabaseProvider
            // once more.
            val biodataDao = ApplicationComponent.provideLocalDao(component)
            val tokenManager = component.tokenManagerProvider.get() as TokenManager
            CheckoutConfigHolder(
                context, appScope, apiService, sessionStore, eventTracking,
                itemDao, favoriteDao, biodataDao, tokenManager
            )
        }

        // Combines a new job with the DEFAULT dispatcher for the application scope, while the data
        // stores use IO.
        8 -> CoroutineUtils.createScope(JobFactory.create().plus(CoroutineDispatchers.DEFAULT))

        9 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            MapRepository(context)
        }

        // Combines the four trackers (ids 11 to 14) with the AuthRepository of id 15, which in
        // turn needs ids 16 and 17.
        10 -> EventTrackingManager(
            component.analyticsTrackerProvider.get() as AnalyticsTracker,
            component.crashTrackerProvider.get() as CrashTracker,
            component.logTrackerProvider.get() as LogTracker,
            component.metricsTrackerProvider.get() as MetricsTracker,
            component.authRepositoryImplProvider.get() as AuthRepository
        )

        // Ids 11 to 14 each build one tracker directly from the checked context.
        11 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            AnalyticsTracker(context)
        }

        12 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            CrashTracker(context)
        }

        13 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            LogTracker(context)
        }

        14 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            MetricsTracker(context)
        }

        15 -> AuthRepository(
            component.marketingDataStoreProvider.get() as AuthDataStore,
            component.ratingUrlProvider.get() as String
        )

        // Follows the shape of id 6, with marketingReset, the TGTGp.PREF file, the keys
        // allowMarketingDataCollection and isTrackingSettingsSaved, and PreferencesMigration
        // argument 4.
        16 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            ContextHelper.createDataStore(
                CorruptionHandler(PreferenceSerializers.marketingReset),
                ListFactory.of(
                    DataStoreFileFactory.createMigration(
                        context, "TGTGp.PREF",
                        SetFactory.of(arrayOf("allowMarketingDataCollection", "isTrackingSettingsSaved"))
                    )
                ),
                CoroutineUtils.createScope(CoroutineDispatchers.IO.plus(JobFactory.create())),
                PreferencesMigration(context, 4)
            )
        }

        // Derives the URL from the context through RatingUrls and checks it before returning it as
        // the String binding.
        17 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            val ratingUrl = RatingUrls.forContext(context)
            Preconditions.requireProvided(ratingUrl)
            ratingUrl
        }

        // Opens the LocalDatabase named receiptdb. The builder receives the migrations in the
        // order listed; then versions 1 to 6 are added one by one to migrationsNotRequiredFrom and
        // both destructive-migration flags are set, all before build() is called.
        18 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            val builder = DatabaseBuilders.create(context, LocalDatabase::class.java, "receiptdb")
            builder.addMigrations(
                ReceiptMigrations.MIGRATION_1,
                ReceiptMigrations.MIGRATION_2,
                ReceiptMigrations.MIGRATION_3,
                ReceiptMigrations.MIGRATION_4,
                ReceiptMigrations.MIGRATION_5,
                ReceiptMigrations.MIGRATION_6,
                ReceiptMigrations.MIGRATION_7,
                ReceiptMigrations.MIGRATION_8,
                ReceiptMigrations.MIGRATION_9,
                ReceiptMigrations.MIGRATION_10,
                ReceiptMigrations.MIGRATION_11,
                ReceiptMigrations.MIGRATION_12,
                ReceiptMigrations.MIGRATION_13,
                ReceiptMigrations.MIGRATION_14,
                ReceiptMigrations.MIGRATION_15,
                ReceiptMigrations.MIGRATION_17,
                ReceiptMigrationOne.INSTANCE,
                ReceiptMigrationTwo.INSTANCE,
                ReceiptMigrationThree.INSTANCE,
                ReceiptMigrations.MIGRATION_16,
                ReceiptMigrationFour.INSTANCE,
                ReceiptMigrations.MIGRATION_18
            )
            val startVersions = intArrayOf(1, 2, 3, 4, 5, 6)
            for (startVersion in startVersions) {
                builder.migrationsNotRequiredFrom.add(startVersion)
            }
            builder.allowDestructiveMigration = true
            builder.allowDestructiveMigrationOnDowngrade = true
            builder.build() as LocalDatabase
        }

        // Resolving PaymentRepository walks ids 8, 2, 7, 1, 20, 21, 22, 23, 15 and 10 through
        // their provider fields, plus the notification manager helper.
        19 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            PaymentRepository(
                context,
                component.applicationScopeProvider.get() as ScopeHandle,
                component.apiServiceProvider.get() as TgtgApi,
                component.checkoutConfigHolderProvider.get() as CheckoutConfigHolder,
                component.authRepositoryProvider.get() as SessionRepository,
                component.profileRepositoryProvider.get() as ProfileRepository,
                component.orderRepositoryProvider.get() as OrderRepository,
                component.accountRepositoryProvider.get() as AccountRepository,
                component.deviceInfoProvider.get() as DeviceInfo,
                component.authRepositoryImplProvider.get() as AuthRepository,
                component.eventTrackingManagerProvider.get() as EventTrackingManager,
                ApplicationComponent.provideNotificationManager(component)
            )
        }

        // Takes the favorite, brief-order and order DAOs from LocalDatabase (id 18); the orderDao
        // result is passed on without a requireProvided call.
        20 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val favoriteDao = database.favoriteDao()
            Preconditions.requireProvided(favoriteDao)
            val ordersDatabase = component.localDatabaseProvider.get() as LocalDatabase
            val orderBriefDao = ordersDatabase.briefOrderDao()
            Preconditions.requireProvided(orderBriefDao)
            ProfileRepository(
                context,
                favoriteDao,
                orderBriefDao,
                ordersDatabase.orderDao(),
                component.apiServiceProvider.get() as TgtgApi,
                component.checkoutConfigHolderProvider.get() as CheckoutConfigHolder,
                component.eventTrackingManagerProvider.get() as EventTrackingManager
            )
        }

        // Needs only the API client and CheckoutConfigHolder.
        21 -> OrderRepository(
            component.apiServiceProvider.get() as TgtgApi,
            component.checkoutConfigHolderProvider.get() as CheckoutConfigHolder
        )

        // Takes the database from the static AccountDatabase.instance rather than from a provider
        // of this component, and checks it the same way as the context.
        22 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            val apiService = component.apiServiceProvider.get() as TgtgApi
            val accountDatabase = AccountDatabase.instance
            Preconditions.requireProvided(accountDatabase)
            AccountRepository(context, apiService, accountDatabase)
        }

        // Gets the LoginManager from provideWorkManager, called again each time this id is built.
        23 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            DeviceInfo(
                context,
                component.apiServiceProvider.get() as TgtgApi,
                component.checkoutConfigHolderProvider.get() as CheckoutConfigHolder,
                ApplicationComponent.provideWorkManager(component)
            )
        }

        24 -> ComponentBuilder(this, 1)
        25 -> ComponentBuilder(this, 2)

        // Passes ItemRepository the item DAO, the store of id 27 and the favorites property of the
        // ManufacturerRepository from id 32; the ManufacturerRepository itself is not passed.
        26 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            val scope = component.applicationScopeProvider.get() as ScopeHandle
            val apiService = component.apiServiceProvider.get() as TgtgApi
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val itemDao = database.itemDao()
            Preconditions.requireProvided(itemDao)
            val authStore = component.sessionDataStoreProvider.get() as AuthDataStore
            ItemRepository(context, scope, apiService, itemDao, authStore,
                (component.manufacturerRepositoryProvider.get() as ManufacturerRepository).favorites)
        }

        // Follows the shape of id 6, with sessionReset, the keys heartbeat and session from
        // TGTGas.PREF, and PreferencesMigration argument 3. TGTGas.PREF is also the file id 4
        // reads currentServer from.
        27 -> {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            ContextHelper.createDataStore(
                CorruptionHandler(PreferenceSerializers.sessionReset),
                ListFactory.of(
                    DataStoreFileFactory.createMigration(
                        context, "TGTGas.PREF",
                        SetFactory.of(arrayOf("heartbeat", "session"))
                    )
                ),
                CoroutineUtils.createScope(CoroutineDispatchers.IO.plus(JobFactory.create())),
                PreferencesMigration(context, 3)
            )
        }

        28 -> ApiCallWrapper(component.apiServiceProvider.get() as TgtgApi)

        // Ids 29, 32 and 33 construct objects with no dependencies.
        29 -> ImpressionHelper()
        30 -> ConfigRepository(component.apiServiceProvider.get() as TgtgApi)
        // Both this branch and id 26 reach ManufacturerRepository (id 32) through its provider
        // field.
        31 -> FavoritesRepository(
            component.apiServiceProvider.get() as TgtgApi,
            component.checkoutConfigHolderProvider.get() as CheckoutConfigHolder,
            component.sessionStoreProvider.get() as MapRepository,
            component.manufacturerRepositoryProvider.get() as ManufacturerRepository
        )

        32 -> ManufacturerRepository()
        33 -> FilterState()
        34 -> StoreRepository(component.apiServiceProvider.get() as TgtgApi)

        else -> throw AssertionError(id)
    }
}
