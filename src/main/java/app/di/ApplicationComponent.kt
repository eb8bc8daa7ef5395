/*
 * Holds the application-wide object graph. The constructor takes the context holder and five
 * configuration modules. Each provider field pairs a result type with a ProviderSwitch whose
 * numeric id selects a construction branch in ProviderSwitch.get. Those branches read the modules
 * and the other provider fields of this same instance, so bindings resolve one another through the
 * component: for example, the API service is built from the token API, the server and the token
 * manager. The companion helpers build three more values from the component on demand, without
 * provider fields of their own.
 */
package app.di

import androidx.core.app.NotificationManagerCompat
import app.db.orders.BiodataQueries
import com.app.tgtg.gateway.local.LocalDatabase
import component.GeneratedComponentHost
import entrypoint.ComponentEntryPoint
import appcontext.ContextHolder
import device.DeviceInfoListener
import device.DeviceInfoSource
import service.ServiceComponentHost
import singleton.SingletonProvider
import utilitymodule.UtilityModule
import preferencemodule.PreferenceModule
import appmodule.AppModule
import databasemodule.DatabaseModule
import work.LoginManager
import network.NetworkModule
import app.api.ApiCallWrapper
import app.api.ApiService
import app.api.TokenApi
import app.db.orders.AuthRepository
import app.db.orders.FilterState
import app.db.orders.MapRepository
import app.db.orders.TokenManager
import com.app.tgtg.model.remote.Server
import coroutines.ScopeHandle
import device.DeviceInfo
import impressions.ImpressionHelper
import profile.ProfileRepository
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
import store.AuthDataStore
import tracking.EventTrackingManager
import trackers.AnalyticsTracker
import trackers.CrashTracker
import trackers.LogTracker
import trackers.MetricsTracker
import support.Preconditions

/**
 * ProviderSwitch branches read the constructor modules; contextHolder.context feeds most of them,
 * and networkModule supplies the JSON instance for both REST clients.
 */
class ApplicationComponent(
    val contextHolder: ContextHolder,
    val utilityModule: UtilityModule,
    @JvmField val preferenceModule: PreferenceModule,
    val appModule: AppModule,
    val databaseModule: DatabaseModule,
    val networkModule: NetworkModule
) : ItemChangedCallback, DeviceInfoSource, DeviceInfoListener, GeneratedComponentHost,
    ComponentEntryPoint, ServiceComponentHost {
    /**
     * Passed to every ProviderSwitch created below so that its branches can read this instance's
     * provider fields and modules.
     */
    val self: ApplicationComponent = this
    /**
     * Each id from 0 to 34 appears in exactly one field below and matches one branch of
     * ProviderSwitch.get. Because those branches read these fields, a binding resolved while this
     * constructor is still running would find fields declared further down still null.
     */
    var serverProvider = SingletonProvider.of<Server>(ProviderSwitch(self, 4))
    /**
     * Three fields share the AuthDataStore type. This one (id 6, migrated from TGTG.PREF) feeds
     * TokenManager, marketingDataStoreProvider (id 16) feeds AuthRepository, and
     * sessionDataStoreProvider (id 27) feeds ItemRepository, so a consumer must pick the field,
     * not the type.
     */
    var authDataStoreProvider = SingletonProvider.of<AuthDataStore>(ProviderSwitch(self, 6))
    @JvmField var tokenManagerProvider = SingletonProvider.of<TokenManager>(ProviderSwitch(self, 5))
    var tokenApiServiceProvider = SingletonProvider.of<TokenApi>(ProviderSwitch(self, 3))
    var apiServiceProvider = SingletonProvider.of<ApiService>(ProviderSwitch(self, 2))
    var authRepositoryProvider = SingletonProvider.of<SessionRepository>(ProviderSwitch(self, 1))
    var applicationScopeProvider = SingletonProvider.of<ScopeHandle>(ProviderSwitch(self, 8))
    var sessionStoreProvider = SingletonProvider.of<MapRepository>(ProviderSwitch(self, 9))
    var analyticsTrackerProvider = SingletonProvider.of<AnalyticsTracker>(ProviderSwitch(self, 11))
    var crashTrackerProvider = SingletonProvider.of<CrashTracker>(ProviderSwitch(self, 12))
    var logTrackerProvider = SingletonProvider.of<LogTracker>(ProviderSwitch(self, 13))
    var metricsTrackerProvider = SingletonProvider.of<MetricsTracker>(ProviderSwitch(self, 14))
    var marketingDataStoreProvider = SingletonProvider.of<AuthDataStore>(ProviderSwitch(self, 16))
    /**
     * A plain String binding: id 17 resolves it through RatingUrls for the held context, and
     * AuthRepository (id 15) consumes it.
     */
    var ratingUrlProvider = SingletonProvider.of<String>(ProviderSwitch(self, 17))
    var authRepositoryImplProvider = SingletonProvider.of<AuthRepository>(ProviderSwitch(self, 15))
    @JvmField var eventTrackingManagerProvider = SingletonProvider.of<EventTrackingManager>(ProviderSwitch(self, 10))
    var localDatabaseProvider = SingletonProvider.of<LocalDatabase>(ProviderSwitch(self, 18))
    @JvmField var checkoutConfigHolderProvider = SingletonProvider.of<CheckoutConfigHolder>(ProviderSwitch(self, 7))
    var profileRepositoryProvider = SingletonProvider.of<ProfileRepository>(ProviderSwitch(self, 20))
    var orderRepositoryProvider = SingletonProvider.of<OrderRepository>(ProviderSwitch(self, 21))
    var accountRepositoryProvider = SingletonProvider.of<AccountRepository>(ProviderSwitch(self, 22))
    var deviceInfoProvider = SingletonProvider.of<DeviceInfo>(ProviderSwitch(self, 23))
    var paymentRepositoryProvider = SingletonProvider.of<PaymentRepository>(ProviderSwitch(self, 19))
    /**
     * Unlike the typed fields, these three use SingletonProvider.provide. Their ids 0, 24 and 25
     * make ProviderSwitch return a ComponentBuilder carrying the switch and the number 0, 1 or 2
     * respectively.
     */
    var lazyProviderZero = SingletonProvider.provide(ProviderSwitch(self, 0))
    var lazyProviderOne = SingletonProvider.provide(ProviderSwitch(self, 24))
    var lazyProviderTwo = SingletonProvider.provide(ProviderSwitch(self, 25))
    var sessionDataStoreProvider = SingletonProvider.of<AuthDataStore>(ProviderSwitch(self, 27))
    var itemRepositoryProvider = SingletonProvider.of<ItemRepository>(ProviderSwitch(self, 26))
    var apiCallWrapperProvider = SingletonProvider.of<ApiCallWrapper>(ProviderSwitch(self, 28))
    @JvmField var impressionHelperProvider = SingletonProvider.of<ImpressionHelper>(ProviderSwitch(self, 29))
    var configRepositoryProvider = SingletonProvider.of<ConfigRepository>(ProviderSwitch(self, 30))
    var manufacturerRepositoryProvider = SingletonProvider.of<ManufacturerRepository>(ProviderSwitch(self, 32))
    var favoritesRepositoryProvider = SingletonProvider.of<FavoritesRepository>(ProviderSwitch(self, 31))
    var filterStateProvider = SingletonProvider.of<FilterState>(ProviderSwitch(self, 33))
    var storeRepositoryProvider = SingletonProvider.of<StoreRepository>(ProviderSwitch(self, 34))

    companion object {
        // Resolves LocalDatabase through its provider and returns its biodataQueries, passed
        // through Preconditions.requireProvided. CheckoutConfigHolder (id 7) gets its
        // BiodataQueries this way rather than from a provider field.
        @JvmStatic
        fun provideLocalDao(component: ApplicationComponent): BiodataQueries {
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val biodataQueries = database.biodataQueries()
            Preconditions.requireProvided(biodataQueries)
            return biodataQueries
        }

        // Wraps the held context with NotificationManagerCompat.from on every call. In
        // ProviderSwitch, only PaymentRepository (id 19) uses it.
        @JvmStatic
        fun provideNotificationManager(component: ApplicationComponent): NotificationManagerCompat {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            val compat: NotificationManagerCompat = NotificationManagerCompat.from(context)
            Preconditions.requireProvided(compat)
            return compat
        }

        // Returns LoginManager.getInstance for the held context, checking both the context and the
        // result; DeviceInfo (id 23) receives it.
        @JvmStatic
        fun provideWorkManager(component: ApplicationComponent): LoginManager {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            val manager: LoginManager = LoginManager.getInstance(context)
            Preconditions.requireProvided(manager)
            return manager
        }
    }
}
