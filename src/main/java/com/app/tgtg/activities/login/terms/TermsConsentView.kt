/*
 * Builds the consent row in code: a check box next to a text whose links can be tapped, laid out
 * horizontally. The hosting screen sets the mode, the country, the links and a listener through
 * plain setters. Check box changes go through TermsConsentCheckListener, and setChecked passes the
 * state on to the listener. The text stays hidden until showTermsText is called.
 */
package com.app.tgtg.activities.login.terms

import android.app.Activity
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.login.terms.TermsConsentCheckListener
import app.rating.ImageLoader
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

/** The terms tick box with the country's terms and privacy links beside it. */
class TermsConsentView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val checkBox = CheckBox(context)
    val termsText = TextView(context)

    var isThirdParty = false
        private set
    var country: Country? = null
        private set
    /**
     * Null until setOnChecked is called; until then setChecked does nothing.
     */
    private var onChecked: ((Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        addView(checkBox)
        addView(termsText)
        termsText.visibility = GONE
        // LinkMovementMethod makes the link spans in the text respond to taps.
        termsText.movementMethod = LinkMovementMethod.getInstance()
        checkBox.setOnCheckedChangeListener(TermsConsentCheckListener(this, 0))
    }

    fun setThirdPartyMode(thirdParty: Boolean) {
        isThirdParty = thirdParty
    }

    fun showTermsText() {
        termsText.visibility = VISIBLE
    }

    fun setOnChecked(listener: (Boolean) -> Unit) {
        onChecked = listener
    }

    fun setCountry(country: Country?) {
        this.country = country
    }

    fun showTerms(activity: Activity, termsUrl: String, privacyUrl: String) {
        // The string resource takes the terms and privacy URLs as format arguments. The result is
        // converted from HTML, so the links become spans.
        termsText.text = ImageLoader.htmlToSpanned(activity.getString(R.string.terms_consent_text, termsUrl, privacyUrl))
    }

    /** The tick box changed: the screen learns whether the terms are accepted. */
    fun setChecked(checked: Boolean) {
        onChecked?.invoke(checked)
    }
}
