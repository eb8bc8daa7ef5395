/*
 * Decides what the launcher shows. A signed-in user goes straight to MainActivity and an unseen
 * onboarding goes to OnboardingActivity; both close this screen. Otherwise the sign-in buttons are
 * shown: email opens its own screen, while Google and Facebook store the chosen LoginType and open
 * the terms sheet. The ViewModel's StartActivityAction values start the next screen, and their
 * clearTask flag closes the whole task.
 */
package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import app.login.state.LoginType
import app.login.terms.TermsBottomSheetFragment
import app.navigation.StartActivityAction
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import com.app.tgtg.activities.main.MainActivity
import db.AppSettings

/**
 * The launcher: goes on to the main window or the onboarding, or signs the user in here.
 */
class LoginActivity : InjectedActivity(8) {
    private val splashViewModel: SplashViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the routing below, so start-up settings load in every branch, but only on a
        // first create and not after the activity is recreated.
        if (savedInstanceState == null) splashViewModel.onStartup(tokenManager.isLoggedIn())
        if (tokenManager.isLoggedIn()) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            // Returning here skips setContentView and the observers, because the activity is
            // already finishing.
            return
        }
        if (!AppSettings.appsettings.getBoolean(OnboardingActivity.ONBOARDING_SEEN, false)) {
            startActivity(Intent(this, OnboardingActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.login_activity)
        findViewById<android.view.View>(R.id.btnContinueWithEmail).setOnClickListener {
            startActivity(Intent(this, EmailAccessActivity::class.java))
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
        // Google and Facebook first take the country and terms in the sheet, which then runs their sign-in.
        findViewById<android.view.View>(R.id.btnContinueWithGoogle).setOnClickListener { showTerms(LoginType.GOOGLE) }
        findViewById<android.view.View>(R.id.btnContinueWithFacebook).setOnClickListener { showTerms(LoginType.FACEBOOK) }
        loginViewModel.navigation.observe(this) { action ->
            if (action is StartActivityAction) {
                startActivity(action.createIntent(this))
                // finishAffinity also closes the activities below this one in the task, so back
                // cannot return to the sign-in screens.
                if (action.clearTask) finishAffinity()
            }
        }
    }

    private fun showTerms(type: LoginType) {
        // Stored in the ViewModel before the sheet opens, so the choice is already set when the
        // sheet starts.
        loginViewModel.loginType = type
        TermsBottomSheetFragment().show(supportFragmentManager, TERMS_SHEET)
    }

    /** Google's sign-in answers request 4321; Facebook's login answers its own request through its callback manager. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4321) {
            // A null helper ignores the result because of the safe calls, here and in the Facebook
            // branch.
            loginViewModel.googleLoginHelper?.onSignInResult(data)
        } else {
            loginViewModel.facebookLoginHelper?.callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        const val TERMS_SHEET = "TermsBottomSheetFragment"
    }
}
