/*
 * Runs the sign-in and sign-up calls and reports their outcome through two kinds of channels.
 * Email requests and the PIN answer on navigation and results. Terms and third-party sign-up
 * answer on navigation and resultEvent, and loading countries reports on errorEvent. Asking for a
 * login email sends a known user (state "WAIT") to the code screen and anyone else to the terms
 * screen. A third-party login that answers 404 counts as having no account and falls through to
 * continueTerms, which needs country (and email for the email path). After any sign-up the US
 * region flag is aligned with the country before the opt-in screen opens.
 */
package com.app.tgtg.activities.login

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.orders.AuthRepository
import app.db.orders.MapRepository
import app.db.orders.RegionCheckCoroutine
import app.db.orders.ToggleFlagCoroutine
import app.events.Event
import app.login.OperationResult
import app.login.social.GoogleSignInHelper
import app.login.state.LoginType
import app.login.state.SocialLoginData
import app.optin.ui.OnboardingStep
import app.navigation.StartActivityAction
import app.navigation.TermsNavigationAction
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import events.LiveEvent
import kotlinx.coroutines.launch
import login.FacebookLoginHelper
import network.ErrorApiException
import repository.AccountRepository
import repository.CheckoutConfigHolder
import repository.ItemRepository
import repository.PaymentRepository
import repository.SessionRepository
import tracking.AnalyticsEvent
import tracking.EventTrackingManager
import work.LoginManager

class LoginViewModel(
    private val mapRepository: MapRepository,
    private val sessionRepository: SessionRepository,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val accountRepository: AccountRepository,
    private val paymentRepository: PaymentRepository,
    private val itemRepository: ItemRepository,
    private val loginManager: LoginManager,
    private val eventTrackingManager: EventTrackingManager,
    private val authRepository: AuthRepository,
) : ViewModel() {
    /**
     * Set by the code screen from its intent extra; submit and email sign-up do nothing without
     * it.
     */
    var email: String? = null

    val navigation = LiveEvent<TermsNavigationAction>()

    val results = LiveEvent<OperationResult>()

    /** A known user goes on to type the code, a new one to the terms to sign up. */
    suspend fun sendLoginEmail(email: String) {
        // The email only travels in the bundle under EXTRA_EMAIL; this field is not set here.
        when (val result = sessionRepository.requestLoginEmail(email)) {
            is network.Result.Success -> navigation.value = if (result.value.state == "WAIT") {
                StartActivityAction(EmailCodeAccessActivity::class.java, bundleOf(EXTRA_EMAIL to email))
            } else {
                StartActivityAction(TermsAccessActivity::class.java, bundleOf(EXTRA_EMAIL to email))
            }
            is network.Result.Failure -> results.value = failure(result.exception)
        }
    }

    /** The session starts in the main screen with the sign-in screens closed. */
    fun submit(pin: String) {
        // With no email, submit returns without posting to navigation or results.
        val email = email ?: return
        viewModelScope.launch {
            // The PIN is trimmed, so spaces typed around it do not make a correct code fail.
            when (val result = sessionRepository.loginByPin(email, pin.trim())) {
                is network.Result.Success ->
                    navigation.value = StartActivityAction(MainActivity::class.java, clearTask = true)
                is network.Result.Failure -> results.value = failure(result.exception)
            }
        }
    }

    var country: Country? = null

    /**
     * The list itself sits in countries.value.value; the LiveData is only created on first access.
     */
    val countries = lazy { MutableLiveData<ArrayList<Country>>() }

    var socialLoginData: SocialLoginData? = null
    var loginType = LoginType.GOOGLE
    var facebookLoginHelper: FacebookLoginHelper? = null
    var googleLoginHelper: GoogleSignInHelper? = null

    val errorEvent = MutableLiveData<Event<Throwable>>()
    val resultEvent = MutableLiveData<Event<OperationResult>>()

    /** A failed load gives an empty list, which the terms screens treat as an error. */
    suspend fun loadCountries() {
        checkoutConfigHolder.fetchAppSettings()
            .onSuccess { countries.value.value = ArrayList(it.sortedCountries) }
            .onFailure {
                errorEvent.value = Event(it)
                countries.value.value = ArrayList()
            }
    }

    /**
     * Signs the third-party account, or else the typed email, up; the region is set from the picked country.
     */
    suspend fun continueTerms() {
        val data = socialLoginData
        // With no country picked, nothing is requested and no result is posted.
        val country = country ?: return
        val result = if (data != null) {
            sessionRepository.signUpByThirdParty(
                SignUpByThirdPartyRequest(data.authorizationCode, data.loginType.name, data.name, country.isoCode)
            )
        } else {
            // The socialLoginData branch wins when both it and email are set; email alone returns
            // silently if also null.
            sessionRepository.signUpByEmail(SignUpByEmailRequest(email ?: return, countryId = country.isoCode))
        }
        when (result) {
            is network.Result.Success -> {
                // Case-insensitive: "US" and "us" both give true.
                val isUs = country.isoCode.equals("us", ignoreCase = true)
                // The flag is toggled only when the stored region differs; for example, a stored
                // non-US region with country "US" is switched to US.
                if (RegionCheckCoroutine(authRepository).isUs() != isUs) ToggleFlagCoroutine(authRepository, isUs).toggleFlag()
                navigation.value = StartActivityAction(
                    OptInActivity::class.java,
                    bundleOf(OptInActivity.OPT_IN_TYPE to "push", OptInActivity.ORIGIN to OnboardingStep.SIGNUP.name),
                    clearTask = true
                )
            }
            is network.Result.Failure ->
                resultEvent.value = Event(failure(result.exception).copy(messageRes = R.string.generic_err_undefined_error))
        }
    }

    /**
     * A user goes on to the main screen. An account without one signs up in the sheet's country, or,
     * with none picked, goes on to the terms screen.
     */
    suspend fun loginByThirdParty() {
        val data = socialLoginData ?: return
        when (val result = sessionRepository.loginByThirdParty(LoginByThirdPartyRequest(data.authorizationCode, data.loginType.name))) {
            is network.Result.Success -> navigation.value = StartActivityAction(MainActivity::class.java, clearTask = true)
            is network.Result.Failure -> if ((result.exception as? ErrorApiException)?.code == 404) {
                // socialLoginData is non-null at this point, so continueTerms takes the
                // third-party sign-up path with the country already picked.
                if (country != null) return continueTerms()
                // The login data goes to the terms screen in the bundle so sign-up can continue
                // there.
                navigation.value = StartActivityAction(TermsAccessActivity::class.java, bundleOf(TermsAccessActivity.SOCIAL_LOGIN_DATA to data))
            } else {
                resultEvent.value = Event(failure(result.exception).copy(messageRes = R.string.generic_err_undefined_error))
            }
        }
    }

    fun trackEvent(event: AnalyticsEvent, params: Map<*, Any?>?) = eventTrackingManager.track(event, params)

    /**
     * Does the same as trackEvent.
     */
    fun track(event: AnalyticsEvent, params: Map<*, Any?>?) = eventTrackingManager.track(event, params)

    fun trackScreen(event: AnalyticsEvent, params: Map<*, Any?>?) = eventTrackingManager.trackScreen(event, params)

    /**
     * Maps a failure to an OperationResult. For example, an ErrorApiException with code 429 gives
     * TOO_MANY_ATTEMPTS even if its error code is "WRONG_PIN", because the 429 check comes first.
     * Any other exception gives 0.
     */
    private fun failure(exception: Throwable): OperationResult {
        val code = when {
            exception is ErrorApiException && exception.code == 429 -> OperationResult.TOO_MANY_ATTEMPTS
            exception is ErrorApiException && exception.error?.code == "WRONG_PIN" -> OperationResult.WRONG_PIN
            else -> 0
        }
        return OperationResult(OperationResult.ERROR, code, exception.message)
    }

    companion object {
        /**
         * The intent key under which both email screens pass the address on.
         */
        const val EXTRA_EMAIL = "EMAIL"
    }
}
