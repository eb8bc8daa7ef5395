package com.app.tgtg.activities.tabmepage.storelogin

import app.main.BaseActivity

/** Hosts the store sign-up and recommend-a-store pages. */
class StoreLoginActivity : BaseActivity(0) {
    // Needs nothing from the component.
    override fun inject() = Unit
}
