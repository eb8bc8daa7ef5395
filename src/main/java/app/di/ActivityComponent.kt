package app.di

import android.app.Activity

/** The component of one activity: it reaches the application's bindings and knows its activity. */
class ActivityComponent(
    @JvmField val appComponent: ApplicationComponent,
    val activity: Activity,
) : app.activity.inject.CharityComponent,
    app.autorefund.AutoRefundComponent,
    app.browsebuckets.BrowseBucketComponent,
    app.co2esaved.Co2eSavedComponent,
    app.contactus.ContactUsComponent,
    app.deeplink.DeepLinkComponent,
    app.demographics.DemographicsComponent,
    app.donations.DonationComponent,
    app.helpdesk.HelpCenterComponent,
    app.home.MainComponent,
    app.howdoesitwork.HowDoesItWorkComponent,
    app.itemview.callbacks.ExpanderClickListener,
    app.legal.LegalComponent,
    app.locationpicker.LocationPickerComponent,
    app.login.LoginComponent,
    app.login.email.EmailAccessComponent,
    app.login.email.EmailCodeAccessComponent,
    app.login.onboarding.OnboardingComponent,
    app.login.optin.OptInComponent,
    app.login.terms.TermsAccessComponent,
    app.manufacturer.about.ManufacturerAboutComponent,
    app.moneysaved.MoneySavedComponent,
    app.orderlist.OrderListComponent,
    app.orderview.ManufacturerOrderComponent,
    app.orderview.OrderComponent,
    app.postpurchase.PostPurchaseComponent,
    app.privacyaction.PrivacyActionComponent,
    app.rating.RatingComponent,
    app.storeitem.ManufacturerItemDetailsComponent,
    app.storeview.StoreViewComponent
