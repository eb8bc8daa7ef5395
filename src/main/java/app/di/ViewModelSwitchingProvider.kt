/*
 * Maps an integer id to one newly constructed view model and returns it as the caller's type T.
 * Each constructor argument comes from one of two sources: singletonImpl (its provider fields and
 * ApplicationComponent's static helpers) or activityImpl (its savedStateHandle,
 * experimentManager() and applicationComponent). Ids run from 0 to 49, in the alphabetical order
 * of the view model class names, and each id has exactly one branch. The provider holds no state
 * beyond its three constructor values. Every get() call runs a constructor again, so this class
 * keeps no view model between calls.
 */
package app.di

import javax.inject.Provider
import support.ContextHelper
import support.Preconditions
import analytics.PaymentAnalytics
import app.checkout.adyen.PaymentCheckoutData
import com.app.tgtg.activities.charity.CharityDocumentsViewModel
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.activities.demographics.DemographicsViewModel
import com.app.tgtg.activities.donations.DonationViewModel
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkViewModel
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.SplashViewModel
import com.app.tgtg.activities.login.optin.OptInViewModel
import com.app.tgtg.activities.main.MainActivityViewModel
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.activities.main.fragments.mepage.FragmentMePageViewModel
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import com.app.tgtg.activities.postpurchase.email.EmailPromptViewModel
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationViewModel
import com.app.tgtg.activities.postpurchase.phone.PhonePromptViewModel
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import com.app.tgtg.activities.rating.RatingViewModel
import com.app.tgtg.activities.storeview.StorePreviewViewModel
import com.app.tgtg.activities.storeview.StoreViewModel
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundViewModel
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedViewModel
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedViewModel
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListViewModelNew
import com.app.tgtg.activities.tabmepage.legal.LegalViewModel
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionViewModel
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel
import com.app.tgtg.activities.tabmepage.settings.SettingsViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreViewModel
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsViewModel
import com.app.tgtg.customview.manufactureaddressfragment.ManufactureAddressFragmentViewModel
import db.AppSettings
import helpcenter.HelpCenterRepository
import app.rating.ImageLoader
import repository.LocationSource
import java.util.UUID

/** Builds the view model selected by [id]. */
class ViewModelSwitchingProvider<T>(
    val singletonImpl: ApplicationComponent,
    val activityImpl: ActivityCImpl,
    val id: Int,
) :
    Provider<T> {
    /**
     * The cast to T is unchecked because T is erased at runtime. A caller whose T does not match
     * the class built for this id gets a ClassCastException where it uses the result, not inside
     * get().
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // The branch is chosen on each call, so one provider always builds the same class. Every
        // provider get() below runs while the view model is being built. An id outside 0 to 49
        // reaches the else branch and throws AssertionError, with the id as its message.
        return when (id) {
            // Id 0. The saved state handle comes from activityImpl, while the order repository and
            // the event tracker come from singleton providers. Named arguments keep the order of
            // these three values independent of the constructor's parameter order.
            0 -> AddVoucherViewModel(
                handle = activityImpl.savedStateHandle,
                orderRepository = singletonImpl.orderRepositoryProvider.get(),
                eventTrackingManager = singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 1. The brief order DAO is fetched from the local database object on every build
            // and passed through Preconditions.requireProvided. It is not injected as a provider
            // of its own.
            1 -> AutoRefundViewModel(
                handle = activityImpl.savedStateHandle,
                eventTrackingManager = singletonImpl.eventTrackingManagerProvider.get(),
                configRepository = singletonImpl.configRepositoryProvider.get(),
                profileRepository = singletonImpl.profileRepositoryProvider.get(),
                briefOrderDao = Preconditions.requireProvided(singletonImpl.localDatabaseProvider.get().briefOrderDao())
            ) as T

            // Id 2. These arguments are positional, so their order must match the constructor's
            // parameter order. If two neighbouring parameters ever shared a type, swapping them
            // would still compile.
            2 -> BrowseBucketViewModel(
                singletonImpl.favoritesRepositoryProvider.get(),
                singletonImpl.itemRepositoryProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                activityImpl.savedStateHandle,
                singletonImpl.deviceInfoProvider.get()
            ) as T

            // Id 3. experimentManager() is a method call on activityImpl, not a provider field,
            // and it runs once per build. The filter state provider is also read by ids 8, 13 and
            // 25.
            3 -> BrowseViewModel(
                singletonImpl.favoritesRepositoryProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.sessionStoreProvider.get(),
                singletonImpl.itemRepositoryProvider.get(),
                singletonImpl.filterStateProvider.get(),
                singletonImpl.checkoutConfigHolderProvider.get(),
                activityImpl.experimentManager(),
                singletonImpl.manufacturerRepositoryProvider.get(),
                singletonImpl.deviceInfoProvider.get()
            ) as T

            // Id 4. A new ImageLoader is built for each view model from the context reached
            // through activityImpl.applicationComponent. Ids 21 and 32 build their own loaders the
            // same way, so no loader is shared through this code.
            4 -> CharityDocumentsViewModel(
                savedStateHandle = activityImpl.savedStateHandle,
                imageLoader = ImageLoader(
                    Preconditions.requireProvided(activityImpl.applicationComponent.contextHolder.context),
                )
            ) as T

            // Id 5. It takes only the checkout config holder and the event tracker, the same two
            // arguments as ids 7, 22, 26 and 27. It takes nothing from activityImpl.
            5 -> Co2eSavedViewModel(
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 6. Its first argument is the Application obtained with
            // ContextHelper.getApplication from singletonImpl's context holder, then passed
            // through Preconditions.requireProvided. Id 34 obtains its Application the same way.
            6 -> ContactUsViewModel(
                Preconditions.requireProvided(
                    ContextHelper.getApplication(
                        singletonImpl.contextHolder.context
                    )
                ),
                activityImpl.savedStateHandle,
                singletonImpl.profileRepositoryProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.configRepositoryProvider.get(),
                singletonImpl.checkoutConfigHolderProvider.get()
            ) as T

            // Id 7. It has the same two-argument shape as id 5, with the checkout config first and
            // the event tracker second.
            7 -> DemographicsViewModel(
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 8. Of the feed-style view models, this is the one that also receives the order
            // repository. It takes eight positional arguments and ends with device info, as id 3
            // does.
            8 -> DiscoverViewModel(
                singletonImpl.favoritesRepositoryProvider.get(),
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.itemRepositoryProvider.get(),
                singletonImpl.filterStateProvider.get(),
                activityImpl.experimentManager(),
                singletonImpl.orderRepositoryProvider.get(),
                singletonImpl.deviceInfoProvider.get()
            ) as T

            // Id 9. The API service goes straight into the view model here, with no repository
            // object built around it.
            9 -> DonationViewModel(
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.apiServiceProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 10. It is the only branch that passes the account repository alongside a saved
            // state handle.
            10 -> EditDataViewModel(
                activityImpl.savedStateHandle,
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.accountRepositoryProvider.get()
            ) as T

            // Id 11. This branch takes no checkout config, and the event tracker comes before the
            // API service.
            11 -> EmailPromptViewModel(
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.apiServiceProvider.get()
            ) as T

            // Id 12. A new PaymentCheckoutData is built from the local DAO, the API service and
            // the checkout config. All three are read through activityImpl.applicationComponent
            // rather than singletonImpl. Id 34 builds a separate PaymentCheckoutData with the same
            // calls.
            12 -> EmbeddedCheckoutViewModel(
                activityImpl.savedStateHandle,
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                PaymentCheckoutData(
                    ApplicationComponent.provideLocalDao(activityImpl.applicationComponent),
                    activityImpl.applicationComponent.apiServiceProvider.get(),
                    activityImpl.applicationComponent.checkoutConfigHolderProvider.get()
                )
            ) as T

            // Id 13. It takes the filter state and the event tracker, and it is built without a
            // saved state handle.
            13 -> FiltersViewModel(
                singletonImpl.filterStateProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 14. Its seven positional arguments include both the favorites repository and the
            // manufacturer repository, followed by the API service.
            14 -> FragmentFavoritesViewModel(
                singletonImpl.favoritesRepositoryProvider.get(),
                singletonImpl.manufacturerRepositoryProvider.get(),
                singletonImpl.apiServiceProvider.get(),
                singletonImpl.itemRepositoryProvider.get(),
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.deviceInfoProvider.get()
            ) as T

            // Id 15. It is the only branch that places experimentManager() last among its
            // positional arguments without passing device info.
            15 -> FragmentManufacturerViewModel(
                singletonImpl.favoritesRepositoryProvider.get(),
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.sessionStoreProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.itemRepositoryProvider.get(),
                singletonImpl.apiServiceProvider.get(),
                activityImpl.experimentManager()
            ) as T

            // Id 16. It takes three singleton values and nothing from activityImpl.
            16 -> FragmentMePageViewModel(
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.deviceInfoProvider.get()
            ) as T

            // Id 17. A new HelpCenterRepository is built for each view model from the checkout
            // config and experimentManager(). As a result, experimentManager() is called here even
            // though the view model does not take it directly.
            17 -> HelpCenterViewModel(
                activityImpl.savedStateHandle,
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                HelpCenterRepository(
                    activityImpl.applicationComponent.checkoutConfigHolderProvider.get(),
                    activityImpl.experimentManager()
                )
            ) as T

            // Id 18. It has two arguments, with the favorites repository first and no event
            // tracker.
            18 -> HiddenStoresViewModel(
                singletonImpl.favoritesRepositoryProvider.get(),
                singletonImpl.checkoutConfigHolderProvider.get()
            ) as T

            // Id 19. The session store comes first, followed by the checkout config and the event
            // tracker.
            19 -> HowDoesItWorkViewModel(
                singletonImpl.sessionStoreProvider.get(),
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 20. It reads the saved state handle from activityImpl, then takes the two common
            // singleton values.
            20 -> InviteFriendsViewModel(
                activityImpl.savedStateHandle,
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 21. With ten positional arguments, this is the largest constructor call here. It
            // is the only branch that reads impressionHelperProvider. It builds its own
            // ImageLoader, as id 4 does.
            21 -> ItemViewViewModel(
                singletonImpl.favoritesRepositoryProvider.get(),
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                activityImpl.savedStateHandle,
                singletonImpl.sessionStoreProvider.get(),
                singletonImpl.itemRepositoryProvider.get(),
                singletonImpl.impressionHelperProvider.get(),
                singletonImpl.deviceInfoProvider.get(),
                ImageLoader(
                    Preconditions.requireProvided(activityImpl.applicationComponent.contextHolder.context),
                ),
                activityImpl.experimentManager()
            ) as T

            // Id 22. It has the same two-argument shape as id 5.
            22 -> LegalViewModel(
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 23. A new LocationSource wraps the API service taken from
            // activityImpl.applicationComponent, and that source is passed in first.
            23 -> LocationPickerViewModel(
                LocationSource(activityImpl.applicationComponent.apiServiceProvider.get()),
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.sessionStoreProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 24. This branch reads both authRepositoryProvider and authRepositoryImplProvider.
            // It also gets its work manager from the static
            // ApplicationComponent.provideWorkManager helper rather than from a provider field.
            24 -> LoginViewModel(
                singletonImpl.sessionStoreProvider.get(),
                singletonImpl.authRepositoryProvider.get(),
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.accountRepositoryProvider.get(),
                singletonImpl.paymentRepositoryProvider.get(),
                singletonImpl.itemRepositoryProvider.get(),
                ApplicationComponent.provideWorkManager(singletonImpl),
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.authRepositoryImplProvider.get()
            ) as T

            // Id 25. The notification manager comes from
            // ApplicationComponent.provideNotificationManager(singletonImpl), and id 30 uses the
            // same call. Both experimentManager() and the filter state are passed in.
            25 -> MainActivityViewModel(
                singletonImpl.accountRepositoryProvider.get(),
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.orderRepositoryProvider.get(),
                singletonImpl.sessionStoreProvider.get(),
                singletonImpl.profileRepositoryProvider.get(),
                ApplicationComponent.provideNotificationManager(singletonImpl),
                activityImpl.experimentManager(),
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.filterStateProvider.get(),
                singletonImpl.deviceInfoProvider.get()
            ) as T

            // Id 26. It has the same two-argument shape as id 5.
            26 -> ManufactureAddressFragmentViewModel(
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 27. It has the same two-argument shape as id 5.
            27 -> MoneySavedViewModel(
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 28. It is the only branch with a single argument, the checkout config holder.
            28 -> NotificationExplanationViewModel(singletonImpl.checkoutConfigHolderProvider.get()) as T

            // Id 29. It takes the saved state handle first and experimentManager() last.
            29 -> NotificationSettingsViewModel(
                activityImpl.savedStateHandle,
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                activityImpl.experimentManager()
            ) as T

            // Id 30. The session store comes first, and the static notification manager helper
            // comes last, as in id 25.
            30 -> OptInViewModel(
                singletonImpl.sessionStoreProvider.get(),
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                ApplicationComponent.provideNotificationManager(singletonImpl)
            ) as T

            // Id 31. It takes the profile repository, the checkout config and the event tracker,
            // with no saved state handle.
            31 -> OrderListViewModelNew(
                singletonImpl.profileRepositoryProvider.get(),
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 32. Its arguments include the API service, its own ImageLoader and
            // experimentManager(), in addition to the saved state handle.
            32 -> OrderViewModel(
                activityImpl.savedStateHandle,
                singletonImpl.profileRepositoryProvider.get(),
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.apiServiceProvider.get(),
                ImageLoader(
                    Preconditions.requireProvided(activityImpl.applicationComponent.contextHolder.context),
                ),
                activityImpl.experimentManager()
            ) as T

            // Id 33. Here the local DAO comes from
            // ApplicationComponent.provideLocalDao(singletonImpl). Ids 12 and 34 instead pass
            // activityImpl.applicationComponent to that helper.
            33 -> PaymentDetailViewModel(
                singletonImpl.orderRepositoryProvider.get(),
                singletonImpl.apiServiceProvider.get(),
                ApplicationComponent.provideLocalDao(singletonImpl),
                singletonImpl.checkoutConfigHolderProvider.get()
            ) as T

            // Id 34. It receives the Application, the saved state handle, a new
            // PaymentCheckoutData, a new PaymentAnalytics instance and the event tracker, in that
            // order.
            34 -> PaymentViewModel(
                Preconditions.requireProvided(
                    ContextHelper.getApplication(
                        singletonImpl.contextHolder.context
                    )
                ),
                activityImpl.savedStateHandle,
                PaymentCheckoutData(
                    ApplicationComponent.provideLocalDao(activityImpl.applicationComponent),
                    activityImpl.applicationComponent.apiServiceProvider.get(),
                    activityImpl.applicationComponent.checkoutConfigHolderProvider.get()
                ),
                PaymentAnalytics(),
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 35. It takes the checkout config, the API service and the event tracker, all from
            // singletonImpl.
            35 -> PhonePromptViewModel(
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.apiServiceProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 36. It has the same argument order as id 29: the saved state handle, the checkout
            // config, the event tracker, then experimentManager().
            36 -> PostPurchaseViewModel(
                activityImpl.savedStateHandle,
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                activityImpl.experimentManager()
            ) as T

            // Id 37. It passes device info in place of the event tracker, after the handle and the
            // checkout config.
            37 -> PrivacyActionViewModel(
                activityImpl.savedStateHandle,
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.deviceInfoProvider.get()
            ) as T

            // Id 38. experimentManager() sits between the checkout config and the event tracker.
            38 -> ProfileViewModel(
                singletonImpl.checkoutConfigHolderProvider.get(),
                activityImpl.experimentManager(),
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 39. It takes only the saved state handle and the event tracker.
            39 -> PurchaseSuccessViewModel(
                activityImpl.savedStateHandle,
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 40. Both the profile repository and experimentManager() follow the saved state
            // handle.
            40 -> RatingViewModel(
                activityImpl.savedStateHandle,
                singletonImpl.profileRepositoryProvider.get(),
                activityImpl.experimentManager(),
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 41. This branch puts the event tracker first and also reads
            // configRepositoryProvider, which ids 1 and 6 use as well.
            41 -> RecommendStoreViewModel(
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.configRepositoryProvider.get()
            ) as T

            // Id 42. It takes the auth repository from authRepositoryProvider, not from
            // authRepositoryImplProvider.
            42 -> SettingsViewModel(
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.authRepositoryProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.deviceInfoProvider.get()
            ) as T

            // Id 43. It is the only branch that reads applicationScopeProvider, and that value is
            // passed first.
            43 -> SplashViewModel(
                singletonImpl.applicationScopeProvider.get(),
                singletonImpl.paymentRepositoryProvider.get(),
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.accountRepositoryProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.deviceInfoProvider.get()
            ) as T

            // Id 44. The account repository comes first, followed by the event tracker and the
            // checkout config.
            44 -> StoreLoginViewModel(
                singletonImpl.accountRepositoryProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.checkoutConfigHolderProvider.get()
            ) as T

            // Id 45. Its argument list matches id 46 exactly, with the saved state handle last.
            45 -> StorePreviewViewModel(
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.storeRepositoryProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.sessionStoreProvider.get(),
                activityImpl.savedStateHandle
            ) as T

            // Id 46. It takes the same five values in the same order as id 45.
            46 -> StoreViewModel(
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.storeRepositoryProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.sessionStoreProvider.get(),
                activityImpl.savedStateHandle
            ) as T

            // This is the only branch that reads and writes AppSettings directly, and the only one
            // that uses ratingUrlProvider.
            47 -> TrackingConsentViewModel(
                activityImpl.savedStateHandle,
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get(),
                singletonImpl.authRepositoryImplProvider.get(),
                // Stored consent screen id, or a new random one that is saved for next time
                Preconditions.requireProvided(
                    AppSettings.appsettings.getString("consentScreenUUID", null)
                        ?: UUID.randomUUID().toString().also {
                            // apply() updates the in-memory preferences at once and writes them to
                            // disk later. A later build in the same process therefore reads back
                            // the id generated here, and no new one is created.
                            AppSettings.appsettings.edit().putString(
                                "consentScreenUUID",
                                it
                            ).apply()
                        }
                ),
                singletonImpl.ratingUrlProvider.get()
            ) as T

            // Id 48. It takes the saved state handle, then the checkout config and the event
            // tracker.
            48 -> VoucherClaimedViewModel(
                activityImpl.savedStateHandle,
                singletonImpl.checkoutConfigHolderProvider.get(),
                singletonImpl.eventTrackingManagerProvider.get()
            ) as T

            // Id 49. It takes the saved state handle and the order repository only. It is the last
            // valid id, so any higher id falls through to the AssertionError.
            49 -> VoucherDetailViewModel(
                activityImpl.savedStateHandle,
                singletonImpl.orderRepositoryProvider.get()
            ) as T

            else -> throw AssertionError(id)
        }
    }
}
