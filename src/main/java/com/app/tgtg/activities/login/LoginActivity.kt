package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.main.MainActivity

/** The launcher: a user with a session goes on to the main window, anyone else signs in here. */
class LoginActivity : InjectedActivity(8) {
    private val splashViewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) splashViewModel.onStartup(tokenManager.isLoggedIn())
        if (tokenManager.isLoggedIn()) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.login_activity)
        // The landing's continue button goes on to sign-in by email.
        findViewById<android.view.View>(R.id.btnContinueWithEmail).setOnClickListener {
            startActivity(Intent(this, EmailAccessActivity::class.java))
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }
}
