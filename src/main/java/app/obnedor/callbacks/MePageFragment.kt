/*
 * Builds the account menu screen: impact figures (bags, money and CO2e saved), a loyalty card, a
 * referral card, menu items that open other screens, and a switch between business and consumer
 * mode. The impact figures are first drawn from the cached last impact response, then replaced
 * when a coroutine fetch succeeds; on failure the cached value is pushed again, and both paths
 * reach setImpact through the view model's impact LiveData. Visibility depends on the
 * "isBusinessMode" preference, which falls back to the user's isBusiness flag when it has never
 * been set. The mode switch writes that preference and refreshes the account state, whose observer
 * reapplies updateBusinessMode and, through it, updateReferralCard.
 */
package app.obnedor.callbacks

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.mepage.FragmentMePageViewModel
import com.app.tgtg.activities.tabmepage.userreferral.UserReferralCardView
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import app.binding.MePageBinding
import app.checkout2.LoadingOverlay
import app.db.orders.AppSettings2
import core.UserManager
import core.isBusiness
import app.navigation.Destination
import common.PickupTimeFormatter
import logging.Logger
import pricing.PriceFormatter
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabmepage.legal.LegalInformationActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import tracking.AnalyticsEvent
import kotlinx.coroutines.launch

internal class MePageFragment : BaseFragment() {

    private val viewModel: FragmentMePageViewModel by viewModels()
    /**
     * Assigned in onCreateView; onViewCreated, onResume and every helper read it, so none of them
     * may run before onCreateView.
     */
    private lateinit var binding: MePageBinding
    private var cardBinding: LoadingOverlay? = null

    override val tab = Destination.MORE

    /**
     * attachToRoot is false because the fragment manager attaches the returned root view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = MePageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reread on every resume, so account-state changes made while another screen was in front
        // show on return.
        binding.miSettings.setExpiredPaymentBreadcrumb(viewModel.authInterface.getAccountState().hasExpiredPaymentMethods)
        with(binding.cvLoyaltyCard) {
            // Stamps are refilled only while the card is visible; updateBusinessMode decides that
            // visibility.
            if (visibility == View.VISIBLE) {
                fillStamps(viewModel.authInterface.loyaltyCardStamps)
            }
        }
        // Shows the cached impact at once; a fresher value arrives later through the impact
        // observer.
        setImpact(AppSettings2.getLastImpactResponse())
        updateReferralCard()
        viewModel.analytics.logEvent(AnalyticsEvent.SCREEN_MENU)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.also {
            // The subscription is disposed when this fragment's view is destroyed.
            it.marginEmmitter.subscribe { margins ->
                it.setMarginTop(margins.top)
            }.let { d -> it.addDisposable(d, viewLifecycleOwner) }
        }

        // Every value posted to the impact LiveData, from either the fetch or its fallback,
        // redraws the three figures.
        viewModel.impact.observe(viewLifecycleOwner, Observer(::setImpact))

        with(binding) {
            miMoneySaved.setTitleContentDescription(getString(R.string.me_menu_tab_title_money_saved))
            miBagsSaved.setTitleContentDescription(getString(R.string.me_menu_tab_title_your_orders))
            miCo2eSaved.setTitleContentDescription(getString(R.string.voice_over_co2e_saved_title))
        }

        // Reads the mode the same way as every other check in this class: the stored preference,
        // or the user's isBusiness flag if nothing is stored.
        updateBusinessMode(AppSettings2.settings.getBoolean("isBusinessMode", UserManager.getUser().isBusiness))
        // A switched mode shows once the account state is reloaded.
        viewModel.accountState.observe(viewLifecycleOwner) {
            updateBusinessMode(AppSettings2.settings.getBoolean("isBusinessMode", UserManager.getUser().isBusiness))
        }
        // Fills the figures from cache before the fetch below completes.
        setImpact(AppSettings2.getLastImpactResponse())

        binding.cvUserReferral.setOnUserReferralCardClicked {
            navigateToUserReferral()
        }
        binding.miMoneySaved.setOnClickListener {
            navigateTo(MoneySavedActivity::class.java)
            true
        }
        binding.miCo2eSaved.setOnClickListener {
            navigateTo(Co2eSavedActivity::class.java)
            true
        }
        binding.miBagsSaved.setOnClickListener {
            // popUpTo with inclusive removes Home and everything above it from the back stack
            // before YourOrder is pushed, so Back does not return to that Home entry.
            navigateTo(
                destination = app.obnedor.activities.mainsecundary.navigation.Screens.YourOrder(),
                extraNavOptions = { get, _ ->
                    get.also {
                        it.popUpTo(app.obnedor.activities.mainsecundary.navigation.Screens.Home.route) {
                            inclusive = true
                        }
                    }
                }
            )
            true
        }
        binding.miSettings.setOnClickListener {
            navigateTo(SettingsActivity::class.java)
            true
        }
        binding.miStoreLogin.setOnClickListener {
            navigateTo(StoreLoginActivity::class.java)
            true
        }
        binding.helpDesk.setOnClickListener {
            navigateTo(HelpCenterActivity::class.java)
            true
        }
        binding.miLegal.setOnClickListener {
            navigateTo(LegalInformationActivity::class.java)
        }
        binding.miBlog.setOnClickListener {
            // blogUrl may be null or empty; updateBusinessMode hides this item in that case.
            navigateTo(viewModel.authInterface.getAccountState().blogUrl)
        }
        binding.miSwitchMode.setOnClickListener {
            // Writes the opposite of the current effective mode: a business user with no stored
            // preference reads true, so false is stored.
            AppSettings2.setBusinessPref(
                !AppSettings2.settings.getBoolean("isBusinessMode", UserManager.getUser().isBusiness),
                viewModel.authInterface.getAccountState()
            )
            // The refreshed account state triggers the accountState observer, which redraws all
            // mode-dependent views.
            viewModel.refreshAccountState(true)
        }

        // Runs in the view model's scope, so it is not tied to this view; the result is delivered
        // through mutableImpact, whose observer is bound to the view's lifecycle.
        viewModel.viewModelScope.launch {
            viewModel.authInterface.fetchDacResource()
                .onSuccess {
                    // Cached so that the next start and onResume show this value first.
                    AppSettings2.setLastImpactResponse(it.userImpactResponse)
                    viewModel.mutableImpact.value = it.userImpactResponse
                }
                .onFailure {
                    // On failure the cached impact is posted again, so observers still receive a
                    // value.
                    val mePageResponse = MePageResponse(AppSettings2.getLastImpactResponse())
                    it.printStackTrace()
                    viewModel.mutableImpact.value = mePageResponse.userImpactResponse
                }
        }
    }

    /**
     * Update view using user business mode preference.
     * @param isBusiness used to know if user wants to access on business mode.
     */
    private fun updateBusinessMode(isBusiness: Boolean) {
        binding.cvLoyaltyCard.also {
            // Shown only when the account has a loyalty card and the stored mode is not business.
            val showLoyaltyCard = viewModel.authInterface.getAccountState().mobileUserLoyaltyCard != null &&
                    !AppSettings2.settings.getBoolean("isBusinessMode", UserManager.getUser().isBusiness)
            // The stamps, price and terms URL are filled only when the parameter also says
            // consumer mode; visibility below depends on showLoyaltyCard alone.
            if (showLoyaltyCard && !isBusiness) {
                with(it) {
                    fillStamps(viewModel.authInterface.loyaltyCardStamps)
                    price = viewModel.authInterface.getAccountState().mobileUserLoyaltyCard?.voucherRewardAmount
                    infoUrl = viewModel.authInterface.getAccountState().loyaltyCardTermsUrl
                }
            }
            it.visibility = if (showLoyaltyCard) View.VISIBLE else View.GONE
        }

        // Inside this block, this is true in consumer mode; in business mode the four items are
        // hidden.
        with(!isBusiness) {
            binding.miBagsSaved.visibility = if (this) View.VISIBLE else View.GONE
            binding.cvImpactView.visibility = if (this) View.VISIBLE else View.GONE
            binding.miStoreLogin.visibility = if (this) View.VISIBLE else View.GONE
            binding.helpDesk.visibility = if (this) View.VISIBLE else View.GONE
        }
        // The referral card also depends on the mode, so it is re-evaluated on each mode change.
        updateReferralCard()

        // Shown only for a business account, in either mode.
        with(
            viewModel.authInterface.getAccountState().isBusiness
        ) {
            // This reads the account's own flag, not the preference, so switching modes never
            // hides the switch.
            binding.miSwitchMode.visibility = if (this) View.VISIBLE else View.GONE
        }

        binding.miBlog.visibility = if (viewModel.authInterface.getAccountState().blogUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Update impact value.
     */
    private fun setImpact(impact: UserImpactResponse) {
        Logger.info("setImpact()  impact = $impact")
        binding.miBagsSaved.setValue(impact.magicBagCount.toString())
        binding.miMoneySaved.setValue(PriceFormatter.formatCurrency(impact.moneySaved, 1))
        binding.miCo2eSaved.setValue(
            if (PriceFormatter.isPriceMargin()) {
                // kilograms to pounds
                String.format(getString(R.string.co2e_saved_lb_value), (impact.co2eSaved * 2.2046).toInt())
            } else {
                // The kilogram value is passed unconverted; its formatting is left to the resource
                // string.
                String.format(getString(R.string.co2e_saved_kg_value), impact.co2eSaved)
            }
        )
    }

    /**
     * Shows or hides the user referral card and fills it from the account's referral data.
     */
    private fun updateReferralCard() {
        // Read once here; the later reads call getAccountState again.
        val mobileUserReferral = viewModel.authInterface.getAccountState().mobileUserReferral
        if (mobileUserReferral == null) {
            binding.cvUserReferral.visibility = View.GONE
            return
        }
        // The card is also hidden in business mode, whether the preference is stored or derived
        // from the user flag.
        if (viewModel.authInterface.getAccountState().mobileUserReferral == null ||
            AppSettings2.settings.getBoolean("isBusinessMode", UserManager.getUser().isBusiness)
        ) {
            binding.cvUserReferral.visibility = View.GONE
            return
        }
        binding.cvUserReferral.visibility = View.VISIBLE
        val card = binding.cvUserReferral
        // Days until the share-by date; toInt drops any fraction.
        val daysToExpire =
            PickupTimeFormatter.getDaysAndhoursBetweenTwoDates(
                PickupTimeFormatter.getDateTimeFromString(
                    viewModel.authInterface.getAccountState().mobileUserReferral?.userReferralShareByDateUtc
                ), true
            ).toInt()
        // Hours until the same date, used once fewer than one whole day remains.
        val hoursRemaining =
            PickupTimeFormatter.getHoursUntil(
                PickupTimeFormatter.getDateTimeFromString(
                    viewModel.authInterface.getAccountState().mobileUserReferral?.userReferralShareByDateUtc
                )
            ).toInt()
        with(card.binding) {
            // With unused coupons the available layout is shown, and the text is chosen in order:
            // plural days, one day, plural hours, one hour, otherwise empty. For example, days 0
            // and hours 5 give the hours text with 5.
            if (mobileUserReferral.userReferralUnusedCoupons > 0) {
                cvNoAvailableVoucher.visibility = View.GONE
                cvVoucherAvailable.visibility = View.VISIBLE
                app.text = when {
                    daysToExpire > 1 -> {
                        UserReferralCardView.buildBodyText(
                            daysToExpire,
                            R.string.user_referral_mepage_card_body_days,
                            card
                        )
                    }
                    daysToExpire == 1 -> {
                        UserReferralCardView.buildBodyText(
                            daysToExpire,
                            R.string.user_referral_mepage_card_body_day,
                            card
                        )
                    }
                    hoursRemaining > 1 -> {
                        UserReferralCardView.buildBodyText(
                            hoursRemaining,
                            R.string.user_referral_mepage_card_body_hours,
                            card
                        )
                    }
                    hoursRemaining == 1 -> {
                        UserReferralCardView.buildBodyText(
                            hoursRemaining,
                            R.string.user_referral_mepage_card_body_hour,
                            card
                        )
                    }
                    else -> SpannableStringBuilder()
                }
                generatorType.setOnClickListener {
                    with(card) {
                    }
                }
                // Returning here keeps the card visible with the available layout.
                return
            }
            // Coupons exist but none are unused, so the no-voucher layout is shown instead.
            if (mobileUserReferral.userReferralCoupons.isNotEmpty()) {
                cvNoAvailableVoucher.visibility = View.VISIBLE
                cvVoucherAvailable.visibility = View.GONE
                return
            }
        }
        // Reached when there are neither unused nor any coupons, so the card is hidden.
        card.visibility = View.GONE
    }

    companion object {

        const val DEFAULT_STATE = 0
    }
}
