package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import app.main.BaseActivity

/** The user's profile data, each piece opening EditDataActivity. */
class ProfileActivity : BaseActivity(0) {
    // Needs nothing from the component.
    override fun inject() = Unit
}
