package app.di

import androidx.core.app.NotificationManagerCompat
import app.db.orders.BiodataQueries
import com.adyen.checkout.card.e_2
import com.app.tgtg.gateway.local.LocalDatabase
import dagger.hilt.android.internal.managers.d_2
import dagger.hilt.android.internal.managers.i_2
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
import support.Preconditions

class ApplicationComponent(
    val contextHolder: ContextHolder,
    val utilityModule: UtilityModule,
    val preferenceModule: PreferenceModule,
    val appModule: AppModule,
    val databaseModule: DatabaseModule,
    val networkModule: NetworkModule
) : ItemChangedCallback, DeviceInfoSource, DeviceInfoListener, GeneratedComponentHost,
    ComponentEntryPoint, d_2, i_2, ServiceComponentHost {
    /**
     * Every provider below receives this reference. ProviderSwitch reads the provider properties
     * only inside get(), so declaration order matters only if something is resolved during
     * construction.
     */
    val self: ApplicationComponent = this
    /**
     * The numbers match ProviderSwitch ids: 4 builds Server, 6 the auth store, 5 TokenManager.
     * authRepositoryProvider (1) yields a SessionRepository, while authRepositoryImplProvider (15)
     * yields an AuthRepository.
     */
    var serverProvider = e_2.s(self, 4)
    var authDataStoreProvider = e_2.s(self, 6)
    var tokenManagerProvider = e_2.s(self, 5)
    var tokenApiServiceProvider = e_2.s(self, 3)
    var apiServiceProvider = e_2.s(self, 2)
    var authRepositoryProvider = e_2.s(self, 1)
    var applicationScopeProvider = e_2.s(self, 8)
    var sessionStoreProvider = e_2.s(self, 9)
    var analyticsTrackerProvider = e_2.s(self, 11)
    var crashTrackerProvider = e_2.s(self, 12)
    var logTrackerProvider = e_2.s(self, 13)
    var metricsTrackerProvider = e_2.s(self, 14)
    var marketingDataStoreProvider = e_2.s(self, 16)
    var ratingUrlProvider = e_2.s(self, 17)
    var authRepositoryImplProvider = e_2.s(self, 15)
    var eventTrackingManagerProvider = e_2.s(self, 10)
    var localDatabaseProvider = e_2.s(self, 18)
    var appConfigCheckoutProvider = e_2.s(self, 7)
    var profileRepositoryProvider = e_2.s(self, 20)
    var orderRepositoryProvider = e_2.s(self, 21)
    var accountRepositoryProvider = e_2.s(self, 22)
    var deviceInfoProvider = e_2.s(self, 23)
    var paymentRepositoryProvider = e_2.s(self, 19)
    /**
     * These three wrap ProviderSwitch directly through SingletonProvider. Ids 0, 24 and 25 each
     * construct a ComponentBuilder.
     */
    var lazyProviderZero = SingletonProvider.provide(ProviderSwitch(self, 0))
    var lazyProviderOne = SingletonProvider.provide(ProviderSwitch(self, 24))
    var lazyProviderTwo = SingletonProvider.provide(ProviderSwitch(self, 25))
    var sessionDataStoreProvider = e_2.s(self, 27)
    var itemRepositoryProvider = e_2.s(self, 26)
    var apiCallWrapperProvider = e_2.s(self, 28)
    var impressionHelperProvider = e_2.s(self, 29)
    var configRepositoryProvider = e_2.s(self, 30)
    var manufacturerRepositoryProvider = e_2.s(self, 32)
    var favoritesRepositoryProvider = e_2.s(self, 31)
    var filterStateProvider = e_2.s(self, 33)
    var storeRepositoryProvider = e_2.s(self, 34)

    companion object {
        @JvmStatic
        fun provideLocalDao(component: ApplicationComponent): BiodataQueries {
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val biodataQueries = database.biodataQueries()
            Preconditions.requireProvided(biodataQueries)
            return biodataQueries
        }

        @JvmStatic
        fun provideNotificationManager(component: ApplicationComponent): NotificationManagerCompat {
            val context = component.contextHolder.context
            Preconditions.requireProvided(context)
            val compat: NotificationManagerCompat = NotificationManagerCompat.from(context)
            Preconditions.requireProvided(compat)
            return compat
        }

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
