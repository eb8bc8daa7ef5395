package com.app.tgtg.activities.tabmepage.userreferral

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.BaseActivity
import app.userreferral.ItemClickCallback
import app.userreferral.VoucherAdapter
import com.app.tgtg.R
import evrilio.EvriLioBackCallback

/** The user referral screen: the user's coupons, each shared from its voucher (DispatchingClickListener 9). */
class InviteFriendsActivity : BaseActivity(R.layout.invite_friends), ItemClickCallback {
    val viewModel: InviteFriendsViewModel by viewModels()
    private val adapter = VoucherAdapter(this)

    override fun inject() {
        generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, EvriLioBackCallback(14, this))
        inject()
        findViewById<View>(R.id.ivInviteBack).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        adapter.referrerName = viewModel.repository.getUser().name.orEmpty()
        // Each voucher takes most of the screen's width.
        adapter.itemWidth = resources.displayMetrics.widthPixels * 0.8f
        findViewById<RecyclerView>(R.id.rvVouchers).apply {
            layoutManager = LinearLayoutManager(this@InviteFriendsActivity, RecyclerView.HORIZONTAL, false)
            adapter = this@InviteFriendsActivity.adapter
        }
        viewModel.coupons.observe(this) { coupons ->
            adapter.coupons = coupons
            adapter.notifyDataSetChanged()
        }
        viewModel.loadCoupons()
    }
}
