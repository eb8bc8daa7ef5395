package com.app.tgtg.activities.tabmepage.settings

import app.main.BaseActivity

/** The settings screen of the Me page (account, payment, notifications, legal). */
class SettingsActivity : BaseActivity(0) {
    // Needs nothing from the component.
    override fun inject() = Unit
}
