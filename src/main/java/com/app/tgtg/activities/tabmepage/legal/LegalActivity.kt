/*
 * Shows the privacy menu. The policy opens as a web page through
 * LegalInformationActivity.openDocument, and export or delete opens PrivacyActionActivity with the
 * chosen action.
 */
package com.app.tgtg.activities.tabmepage.legal

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.activity.inject.InjectedActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity

/** Privacy: the privacy policy and the actions on the user's data (export, delete). */
class LegalActivity : InjectedActivity(28) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal)
        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.legal_privacy_title)
        findViewById<TextView>(R.id.tvPrivacyPolicy).setOnClickListener {
            // The key is appended to the legal base URL string to form the page address.
            LegalInformationActivity.openDocument(this, "privacyPolicy", R.string.legal_privacy_policy)
        }
        findViewById<TextView>(R.id.tvExportData).setOnClickListener { openAction(PrivacyActionActivity.ACTION_EXPORT) }
        findViewById<TextView>(R.id.tvDeleteAccount).setOnClickListener { openAction(PrivacyActionActivity.ACTION_DELETE) }
    }

    /**
     * Passes the action under EXTRA_ACTION. PrivacyActionViewModel reads it back under that key
     * and treats a missing value as export.
     */
    private fun openAction(action: String) {
        startActivity(Intent(this, PrivacyActionActivity::class.java).putExtra(PrivacyActionActivity.EXTRA_ACTION, action))
    }
}
