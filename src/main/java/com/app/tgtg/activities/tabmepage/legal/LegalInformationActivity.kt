package com.app.tgtg.activities.tabmepage.legal

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import app.main.BaseUpdateActivity
import navigation.WebPageDialog
import com.app.tgtg.MainApplication
import com.app.tgtg.R

/** The Me page's legal information: the terms, the privacy policy and the imprint, each opened as a web page. */
class LegalInformationActivity : BaseUpdateActivity() {
    override fun inject() {
        tokenManager = (application as MainApplication).component.tokenManagerProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal_information)
        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.legal_information_title)
        findViewById<TextView>(R.id.tvTerms).setOnClickListener { openDocument(this, "terms", R.string.legal_terms) }
        findViewById<TextView>(R.id.tvPrivacyPolicy).setOnClickListener {
            openDocument(this, "privacyPolicy", R.string.legal_privacy_policy)
        }
        findViewById<TextView>(R.id.tvImprint).setOnClickListener { openDocument(this, "imprint", R.string.legal_imprint) }
    }

    companion object {
        /** Opens the legal page [key] under the app's web address, titled [titleRes]. */
        fun openDocument(activity: Activity, key: String, titleRes: Int) {
            WebPageDialog.show(activity, activity.getString(R.string.legal_base_url) + key, activity.getString(titleRes))
        }
    }
}
