package com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent

import app.main.BaseActivity

/** The details of one tracking consent purpose. */
class TrackingConsentDetailActivity : BaseActivity(0) {
    // Needs nothing from the component.
    override fun inject() = Unit
}
