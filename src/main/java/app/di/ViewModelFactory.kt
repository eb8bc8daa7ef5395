/*
 * Builds the app's view models for a ViewModelProvider. create looks the requested class up in
 * VIEW_MODELS, and a match gives an integer id. That id, the application component and an
 * ActivityCImpl holding a fresh SavedStateHandle go to ViewModelSwitchingProvider, whose get
 * returns the instance. A class that is not listed goes unchanged to the delegate factory, which
 * the favourites base fragment (PaymentStateMapping) takes from its own default factory. The list
 * is the one table linking classes to ids, so it and the provider's branches must change together.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.app.tgtg.customview.manufactureaddressfragment.ManufactureAddressFragmentViewModel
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

/**
 * Creates the app's view models through [ViewModelSwitchingProvider]; a view model's id is its
 * place in [VIEW_MODELS], the order of the provider's branches.
 */
class ViewModelFactory(
    private val applicationComponent: ApplicationComponent,
    private val delegate: ViewModelProvider.Factory,
) : ViewModelProvider.Factory {
    /**
     * The lifecycle library calls this only when the owner's store has no view model yet for the
     * requested key, so each owner gets one instance per class. The extras carry the owner details
     * the saved-state handle is built from.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // indexOf compares Class objects by equality, so only an exact listed class matches; a
        // subclass or an unlisted view model gives -1. Examples: AddVoucherViewModel is 0,
        // DiscoverViewModel is 8 and VoucherDetailViewModel is 49, the last of the fifty entries.
        val id = VIEW_MODELS.indexOf(modelClass)
        // View models that are not the app's own (a library's) are left to the default factory.
        if (id < 0) return delegate.create(modelClass, extras)
        // The handle is made only after the id check, so library view models never need
        // saved-state extras. createSavedStateHandle reads the saved-state registry owner and view
        // model store owner from the extras and throws if they are missing. Each created view
        // model gets its own ActivityCImpl and handle.
        val activityImpl = ActivityCImpl(applicationComponent, extras.createSavedStateHandle())
        // The id alone selects the branch. A provider whose branches followed a different order
        // would return a view model of another class under T, and the generic cast would not catch
        // it here.
        return ViewModelSwitchingProvider<T>(applicationComponent, activityImpl, id).get()
    }

    companion object {
        /**
         * Entries are in alphabetical order of class name, and an entry's position is its id.
         * Inserting a class shifts every later id by one: adding one before DiscoverViewModel
         * moves it from 8 to 9, and the provider's branches must shift to match. Each class must
         * appear once: with a duplicate, indexOf returns the first position and the later id is
         * never produced.
         */
        val VIEW_MODELS: List<Class<out ViewModel>> = listOf(
        AddVoucherViewModel::class.java,
        AutoRefundViewModel::class.java,
        BrowseBucketViewModel::class.java,
        BrowseViewModel::class.java,
        CharityDocumentsViewModel::class.java,
        Co2eSavedViewModel::class.java,
        ContactUsViewModel::class.java,
        DemographicsViewModel::class.java,
        DiscoverViewModel::class.java,
        DonationViewModel::class.java,
        EditDataViewModel::class.java,
        EmailPromptViewModel::class.java,
        EmbeddedCheckoutViewModel::class.java,
        FiltersViewModel::class.java,
        FragmentFavoritesViewModel::class.java,
        FragmentManufacturerViewModel::class.java,
        FragmentMePageViewModel::class.java,
        HelpCenterViewModel::class.java,
        HiddenStoresViewModel::class.java,
        HowDoesItWorkViewModel::class.java,
        InviteFriendsViewModel::class.java,
        ItemViewViewModel::class.java,
        LegalViewModel::class.java,
        LocationPickerViewModel::class.java,
        LoginViewModel::class.java,
        MainActivityViewModel::class.java,
        ManufactureAddressFragmentViewModel::class.java,
        MoneySavedViewModel::class.java,
        NotificationExplanationViewModel::class.java,
        NotificationSettingsViewModel::class.java,
        OptInViewModel::class.java,
        OrderListViewModelNew::class.java,
        OrderViewModel::class.java,
        PaymentDetailViewModel::class.java,
        PaymentViewModel::class.java,
        PhonePromptViewModel::class.java,
        PostPurchaseViewModel::class.java,
        PrivacyActionViewModel::class.java,
        ProfileViewModel::class.java,
        PurchaseSuccessViewModel::class.java,
        RatingViewModel::class.java,
        RecommendStoreViewModel::class.java,
        SettingsViewModel::class.java,
        SplashViewModel::class.java,
        StoreLoginViewModel::class.java,
        StorePreviewViewModel::class.java,
        StoreViewModel::class.java,
        TrackingConsentViewModel::class.java,
        VoucherClaimedViewModel::class.java,
        VoucherDetailViewModel::class.java,
        )
    }
}
