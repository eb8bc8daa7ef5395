/*
 * Drives the opt-in screen for push notifications and the newsletter. The activity sets optInType
 * and origin, then calls one of three entry methods, and each of them ends in next() on success.
 * next() either posts a navigation action or posts false to pushOptInRequested. During sign-up or
 * login, the push screen chains to a second opt-in screen for the newsletter, and that screen
 * chains to the how-it-works screen. Outside onboarding the screen closes. A failed newsletter
 * save goes to error instead, and no navigation happens.
 */
package com.app.tgtg.activities.login.optin

import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.orders.MapRepository
import app.navigation.StartActivityAction
import app.navigation.TermsNavigationAction
import app.optin.ui.OnboardingStep
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import kotlinx.coroutines.launch
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class OptInViewModel(
    private val mapRepository: MapRepository,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val notificationManagerCompat: NotificationManagerCompat,
) : ViewModel() {
    /** "push" or "newsletter". */
    var optInType: String = "push"

    /** The onboarding step that opened the screen, or null outside onboarding. */
    var origin: OnboardingStep? = null

    val analytics: EventTrackingManager get() = eventTrackingManager
    val userManager: CheckoutConfigHolder get() = checkoutConfigHolder

    val navigation = MutableLiveData<TermsNavigationAction>()

    /** True asks for push notifications; false closes the screen. */
    val pushOptInRequested = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable>()

    /**
     * Tracking label: a null origin gives "General", and any onboarding step gives "Onboarding".
     */
    fun placement(): String = if (origin == null) "General" else "Onboarding"

    fun saveNewsletterPreference() {
        viewModelScope.launch {
            // Only a successful save moves on. The coroutine runs in viewModelScope, so it is
            // cancelled if the view model is cleared first.
            checkoutConfigHolder.updateUser(checkoutConfigHolder.currentUser())
                .onSuccess { next() }
                .onFailure { error.value = it }
        }
    }

    fun optOut() = next()

    fun onPushPermissionResult() = next()

    /** Onboarding goes on from push to the newsletter, then to how it works; elsewhere the screen closes. */
    private fun next() {
        // Example: origin LOGIN with type "push" opens another OptInActivity with type
        // "newsletter" and the same origin name. origin!! cannot fail here because this branch
        // requires SIGNUP or LOGIN.
        if ((origin == OnboardingStep.SIGNUP || origin == OnboardingStep.LOGIN) && optInType == "push") {
            navigation.value = StartActivityAction(
                OptInActivity::class.java,
                bundleOf(OptInActivity.OPT_IN_TYPE to "newsletter", OptInActivity.ORIGIN to origin!!.name)
            )
        } else if (origin == OnboardingStep.SIGNUP || origin == OnboardingStep.LOGIN) {
            // This is the second onboarding screen, whose type is anything other than "push".
            // IS_FROM_SIGN_UP is true only for SIGNUP.
            navigation.value = StartActivityAction(
                HowDoesItWorkActivity::class.java,
                bundleOf("IS_FROM_OPT_IN" to true, "IS_FROM_SIGN_UP" to (origin == OnboardingStep.SIGNUP))
            )
        } else {
            // Any other origin takes this branch, including null and onboarding steps other than
            // SIGNUP and LOGIN.
            pushOptInRequested.value = false
        }
    }
}
