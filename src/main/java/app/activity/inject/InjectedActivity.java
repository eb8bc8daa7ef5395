/*
 * Base activity whose subclasses are told apart by an integer id fixed at construction, and whose
 * dependencies are filled in according to that id. The constructor stores the id and registers one
 * InjectingContextListener, with a number derived from the id, to run once the context is
 * available. inject switches on the same id to pick the concrete activity and its component, then
 * copies the TokenManager and, for a few ids, other objects from the application component's
 * providers. The injected flag is state shared by the two: the constructor leaves it false, and
 * the first inject call sets it so that later calls do nothing. The id must match the activity's
 * real subclass, or the casts in inject throw.
 */
package app.activity.inject;

import repository.CheckoutConfigHolder;

import com.app.tgtg.activities.charity.CharityDocumentsActivity;
import com.app.tgtg.activities.deeplink.DeepLinkActivity;
import com.app.tgtg.activities.demographics.DemographicsActivity;
import com.app.tgtg.activities.donations.DonationActivity;
import com.app.tgtg.activities.helpdesk.HelpCenterActivity;
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.locationpicker.LocationPickerActivity;
import com.app.tgtg.activities.login.LoginActivity;
import com.app.tgtg.activities.login.email.EmailAccessActivity;
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity;
import com.app.tgtg.activities.login.onboarding.OnboardingActivity;
import com.app.tgtg.activities.login.optin.OptInActivity;
import com.app.tgtg.activities.login.terms.TermsAccessActivity;
import com.app.tgtg.activities.main.MainActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity;
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity;
import com.app.tgtg.activities.rating.RatingActivity;
import com.app.tgtg.activities.storeview.StoreViewActivity;
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity;
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity;
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity;
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity;
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity;
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity;
import com.app.tgtg.activities.tabmepage.legal.LegalActivity;
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity;

import impressions.ImpressionHelper;

import app.db.orders.AccountState;
import app.db.orders.TokenManager;

import app.main.BaseUpdateActivity;

import app.di.ActivityComponent;

import app.itemview.callbacks.ExpanderClickListener;

import app.storeitem.ManufacturerItemDetailsComponent;

import helpcenter.HelpCenterRepository;

public abstract class InjectedActivity extends BaseUpdateActivity {
    // Selects which activity this is and so how it gets injected.
    public final int injectorId;
    /**
     * False from construction until the first inject call. Once it is true, every later inject
     * call returns at once, so the fields are assigned at most once per instance.
     */
    public boolean injected;

    /**
     * Ids 1 to 26 register an InjectingContextListener with a shifted number. Ids 1 to 8 add 2 and
     * ids 9 to 26 add 3, so id 8 passes 10 and id 9 passes 12.
     */
    public InjectedActivity(int injectorId) {
        // Stored before the switch and final, so inject later sees the same id that chose the
        // listener number here.
        this.injectorId = injectorId;
        // Each case returns right after adding its listener, so exactly one listener is added per
        // instance, whatever the id.
        switch (injectorId) {
            case 1:
                this.injected = false;
                // Worked example of the shift: id 1 passes 3, which is 1 + 2.
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 3));
                return;
            case 2:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 4));
                return;
            case 3:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 5));
                return;
            case 4:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 6));
                return;
            case 5:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 7));
                return;
            case 6:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 8));
                return;
            case 7:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 9));
                return;
            case 8:
                this.injected = false;
                // Id 8 is the last id shifted by 2. Because id 9 jumps to 12, no case passes 11.
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 10));
                return;
            case 9:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 12));
                return;
            case 10:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 13));
                return;
            case 11:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 14));
                return;
            case 12:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 15));
                return;
            case 13:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 16));
                return;
            case 14:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 17));
                return;
            case 15:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 18));
                return;
            case 16:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 19));
                return;
            case 17:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 20));
                return;
            case 18:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 21));
                return;
            case 19:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 22));
                return;
            case 20:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 23));
                return;
            case 21:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 24));
                return;
            case 22:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 25));
                return;
            case 23:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 26));
                return;
            case 24:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 27));
                return;
            case 25:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 28));
                return;
            // Id 26 is the top of the shifted range: 26 + 3 gives 29, the largest number any case
            // passes.
            case 26:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 29));
                return;
            // Ids 27 to 29 register an InjectingContextListener with index 0, 1 or 2 (the id minus
            // 27), which runs once the activity's context becomes available.
            case 27:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 0));
                return;
            case 28:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 1));
                return;
            case 29:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 2));
                return;
            // Any id without its own case lands here and passes 2, the same number as id 29. That
            // includes 0, which inject treats as the charity documents activity, and ids below 0
            // or above 29.
            default:
                this.injected = false;
                addOnContextAvailableListener(new app.orderlist.InjectingContextListener(this, 2));
                return;
        }
    }

    @Override
    public final void inject() {
        // Dispatches on the id the constructor stored. For example, an activity built with id 18
        // registered listener 21, and here it is handled as an OrderActivity. Every case has the
        // same shape: return if already injected, set the flag, then cast this and
        // generatedComponent() to that id's own types and read from appComponent.
        switch (this.injectorId) {
            case 0:
                // The flag is set before any provider is read. If a cast or a get() throws, the
                // instance stays marked as injected, and a later call returns without retrying.
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((CharityDocumentsActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((CharityComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 1:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((DeepLinkActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.deeplink.DeepLinkComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 2:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((DemographicsActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.demographics.DemographicsComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 3:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((DonationActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.donations.DonationComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 4:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((HelpCenterActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.helpdesk.HelpCenterComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 5:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((HowDoesItWorkActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.howdoesitwork.HowDoesItWorkComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 6:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ItemViewActivity itemViewActivity = (ItemViewActivity) this;
                // The activity component is kept in a local because it holds the appComponent from
                // which both fields below are read. generatedComponent() is cast through
                // ExpanderClickListener before reaching ActivityComponent.
                ActivityComponent activityComponent = (ActivityComponent) ((ExpanderClickListener) generatedComponent());
                app.di.ApplicationComponent applicationComponent = activityComponent.appComponent;
                itemViewActivity.tokenManager = (TokenManager) applicationComponent.tokenManagerProvider.get();
                // sheetHandler receives the ImpressionHelper from impressionHelperProvider, the
                // same provider that case 22 uses for its impressionHelper field.
                itemViewActivity.sheetHandler = (ImpressionHelper) applicationComponent.impressionHelperProvider.get();
                activityComponent.getActivity();
                applicationComponent.eventTrackingManagerProvider.get();
                return;
            case 7:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((LocationPickerActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.locationpicker.LocationPickerComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 8:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((LoginActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.login.LoginComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 9:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((EmailAccessActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.login.email.EmailAccessComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 10:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((EmailCodeAccessActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.login.email.EmailCodeAccessComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 11:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((OnboardingActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.login.onboarding.OnboardingComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 12:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((OptInActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.login.optin.OptInComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 13:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((TermsAccessActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.login.terms.TermsAccessComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 14:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                MainActivity mainActivity = (MainActivity) this;
                // The application component is held in a local because the TokenManager comes from
                // one of its providers.
                app.di.ApplicationComponent applicationComponent2 = ((ActivityComponent) ((app.home.MainComponent) generatedComponent())).appComponent;
                mainActivity.tokenManager = (TokenManager) applicationComponent2.tokenManagerProvider.get();
                applicationComponent2.preferenceModule.getClass();
                // Unlike the provider-backed TokenManager, userDataManager is set to the static
                // AccountState.INSTANCE, so every MainActivity shares that one object.
                mainActivity.userDataManager = AccountState.INSTANCE;
                return;
            case 15:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((ManufacturerItemDetailsActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((ManufacturerItemDetailsComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 16:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ManufacturerAboutActivity manufacturerAboutActivity = (ManufacturerAboutActivity) this;
                app.di.ApplicationComponent applicationComponent3 = ((ActivityComponent) ((app.manufacturer.about.ManufacturerAboutComponent) generatedComponent())).appComponent;
                // ManufacturerAboutActivity, listener 19. tokenManager is its only field assigned
                // here.
                manufacturerAboutActivity.tokenManager = (TokenManager) applicationComponent3.tokenManagerProvider.get();
                applicationComponent3.eventTrackingManagerProvider.get();
                return;
            case 17:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ManufacturerOrderActivity manufacturerOrderActivity = (ManufacturerOrderActivity) this;
                ActivityComponent activityComponent2 = (ActivityComponent) ((app.orderview.ManufacturerOrderComponent) generatedComponent());
                manufacturerOrderActivity.tokenManager = (TokenManager) activityComponent2.appComponent.tokenManagerProvider.get();
                // A new HelpCenterRepository is constructed on each injection from the
                // CheckoutConfigHolder provider and the component's activity. Each
                // ManufacturerOrderActivity instance therefore holds its own repository.
                manufacturerOrderActivity.helpCenterRepository = new HelpCenterRepository((CheckoutConfigHolder) activityComponent2.appComponent.checkoutConfigHolderProvider.get(), activityComponent2.getActivity());
                return;
            case 18:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                OrderActivity orderActivity = (OrderActivity) this;
                ActivityComponent activityComponent3 = (ActivityComponent) ((app.orderview.OrderComponent) generatedComponent());
                orderActivity.tokenManager = (TokenManager) activityComponent3.appComponent.tokenManagerProvider.get();
                // Same construction as the manufacturer order case, but reached through the order
                // component, so each OrderActivity also gets its own repository.
                orderActivity.helpCenterRepository = new HelpCenterRepository((CheckoutConfigHolder) activityComponent3.appComponent.checkoutConfigHolderProvider.get(), activityComponent3.getActivity());
                return;
            case 19:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((PostPurchaseActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.postpurchase.PostPurchaseComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 20:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((RatingActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.rating.RatingComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 21:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((StoreViewActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.storeview.StoreViewComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 22:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                BrowseBucketActivity browseBucketActivity = (BrowseBucketActivity) this;
                app.di.ApplicationComponent applicationComponent4 = ((ActivityComponent) ((app.browsebuckets.BrowseBucketComponent) generatedComponent())).appComponent;
                browseBucketActivity.tokenManager = (TokenManager) applicationComponent4.tokenManagerProvider.get();
                // BrowseBucketActivity also gets an ImpressionHelper, read from the same
                // application component as its TokenManager.
                browseBucketActivity.impressionHelper = (ImpressionHelper) applicationComponent4.impressionHelperProvider.get();
                return;
            case 23:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((ContactUsActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.contactus.ContactUsComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 24:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((AutoRefundActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.autorefund.AutoRefundComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 25:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((Co2eSavedActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.co2esaved.Co2eSavedComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 26:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((MoneySavedActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.moneysaved.MoneySavedComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 27:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((OrderListActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.orderlist.OrderListComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            case 28:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((LegalActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.legal.LegalComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
            // Handles id 29 and every id not matched above, so any such activity is cast to
            // PrivacyActionActivity. An activity with such an id that is not a
            // PrivacyActionActivity fails with ClassCastException.
            default:
                if (this.injected) {
                    return;
                }
                this.injected = true;
                ((PrivacyActionActivity) this).tokenManager = (TokenManager) ((ActivityComponent) ((app.privacyaction.PrivacyActionComponent) generatedComponent())).appComponent.tokenManagerProvider.get();
                return;
        }
    }
}
