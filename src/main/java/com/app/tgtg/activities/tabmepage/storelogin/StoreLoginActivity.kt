/*
 * Entry screen for store owners. It has two buttons that each swap a fragment into
 * storeLoginContent, and a back button that calls navigateUp.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.main.BaseUpdateActivity
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import navigation.navigateUp
import evrilio.EvriLioBackCallback

/** For store owners: sign up a store, or recommend a store to the app's team. */
class StoreLoginActivity : BaseUpdateActivity() {
    val viewModel: StoreLoginViewModel by viewModels()

    // Only the token manager, whose logout closes the screen.
    override fun inject() {
        tokenManager = (application as MainApplication).component.tokenManagerProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so tokenManager is set when BaseUpdateActivity.onCreate
        // runs.
        inject()
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, EvriLioBackCallback(12, this))
        setContentView(R.layout.activity_store_login)
        findViewById<View>(R.id.btnBack).setOnClickListener { navigateUp() }
        findViewById<View>(R.id.btnSignUpStore).setOnClickListener { open(StoreSignupFragment()) }
        findViewById<View>(R.id.btnRecommendStore).setOnClickListener { open(RecommendStoreFragment()) }
    }

    /**
     * Replaces whatever is in storeLoginContent and records the change on the back stack. Popping
     * it, as RecommendStoreFragment does after a successful send, restores the previous content.
     */
    private fun open(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.storeLoginContent, fragment)
            .addToBackStack(null)
            .commit()
    }
}
