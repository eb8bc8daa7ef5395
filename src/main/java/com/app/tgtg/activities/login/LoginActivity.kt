package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import app.activity.inject.InjectedActivity
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity

/** The launcher: a user with a session goes on to the main window, anyone else signs in here. */
class LoginActivity : InjectedActivity(8) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (tokenManager.isLoggedIn()) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.login_activity)
    }
}
