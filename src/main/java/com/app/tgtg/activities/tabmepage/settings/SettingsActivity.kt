/*
 * Shows the account settings and routes each row to its screen. onCreate fills the email and app
 * version from SettingsViewModel and wires four rows through a table that maps view ids to
 * activity classes. It also opens LegalActivity for privacy and sends the logout button to the
 * view model. When loggedOut fires, returnToLauncher opens the login screen in a fresh task, logs
 * the token manager out and finishes this activity.
 */
package com.app.tgtg.activities.tabmepage.settings

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import app.main.BaseUpdateActivity
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import evrilio.EvriLioBackCallback

/** The account settings: profile, payment details, notifications, hidden stores, privacy, and logging out. */
class SettingsActivity : BaseUpdateActivity() {
    val viewModel: SettingsViewModel by viewModels()

    override fun inject() {
        // Takes the token manager from the application component. onCreate calls this before
        // super.onCreate, and returnToLauncher reads the field.
        tokenManager = (application as MainApplication).component.tokenManagerProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, EvriLioBackCallback(2, this))
        setContentView(R.layout.activity_settings)
        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.settings_title)
        // A null email leaves the field empty.
        findViewById<TextView>(R.id.tvEmail).text = viewModel.email
        findViewById<TextView>(R.id.tvVersion).text = getString(R.string.settings_version, viewModel.appVersion)
        // Adding a row here needs only its view id and its target activity class.
        listOf(
            R.id.tvProfile to ProfileActivity::class.java, R.id.tvPaymentDetails to PaymentDetailActivity::class.java,
            R.id.tvNotifications to NotificationSettingsActivity::class.java, R.id.tvHiddenStores to HiddenStoresActivity::class.java,
        ).forEach { (id, screen) -> findViewById<TextView>(id).setOnClickListener { startActivity(Intent(this, screen)) } }
        findViewById<TextView>(R.id.tvPrivacy).setOnClickListener { startActivity(Intent(this, LegalActivity::class.java)) }
        findViewById<TextView>(R.id.btnLogout).setOnClickListener { viewModel.logout() }
        viewModel.loggedOut.observe(this) { returnToLauncher(this) }
    }

    companion object {
        /** Forgets the tokens (closing the screen through the logout callback) and starts over at the launcher. */
        fun returnToLauncher(activity: BaseUpdateActivity) {
            // NEW_TASK with CLEAR_TASK drops the existing back stack, so pressing back on the
            // login screen cannot return to signed-in screens.
            activity.startActivity(
                Intent(activity, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            // Runs after the login screen is started; this activity finishes right after.
            activity.tokenManager.logout()
            activity.finish()
        }
    }
}
