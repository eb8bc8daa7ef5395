package com.app.tgtg.activities.tabmepage.userreferral

import androidx.activity.viewModels
import app.main.BaseActivity

/** The user referral screen; its coupons are shared from the voucher list. */
class InviteFriendsActivity : BaseActivity(0) {
    val viewModel: InviteFriendsViewModel by viewModels()

    override fun inject() {
        generatedComponent()
    }
}
