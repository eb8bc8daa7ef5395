/*
 * Shows the user's referral coupons in a horizontal voucher list, with the user's name handed to
 * the adapter as the referrer. onCreate first wires the back and terms taps. It then observes the
 * impact-loading flag and starts that load. After that it sizes and attaches the list, observes
 * the coupons and asks the view model for them. Coupons can arrive twice, first those already
 * stored in the settings and then the server's after a refresh. Each delivery replaces the
 * adapter's whole list.
 */
package com.app.tgtg.activities.tabmepage.userreferral

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout2.LoadingOverlay
import app.main.BaseActivity
import app.userreferral.InviteFriendsCallback
import app.userreferral.InviteFriendsClickListener
import app.userreferral.ItemClickCallback
import app.userreferral.VoucherAdapter
import com.app.tgtg.R
import evrilio.EvriLioBackCallback
import databinding.InviteFriendsBinding

/** The user referral screen: the user's coupons, each shared from its voucher (DispatchingClickListener 9). */
class InviteFriendsActivity : BaseActivity(R.layout.invite_friends), ItemClickCallback {
    val viewModel: InviteFriendsViewModel by viewModels()
    private val adapter = VoucherAdapter(this)
    lateinit var binding: InviteFriendsBinding
    /**
     * Created on first use, after the activity exists to serve as its context.
     */
    private val overlay by lazy { LoadingOverlay(this) }

    fun loadingOverlay(): LoadingOverlay = overlay

    override fun inject() {
        generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as the lifecycle owner, so the callback is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, EvriLioBackCallback(14, this))
        inject()
        binding = InviteFriendsBinding.bind(findViewById<View>(android.R.id.content))
        findViewById<View>(R.id.ivInviteBack).setOnClickListener(InviteFriendsClickListener(this, InviteFriendsClickListener.CALLER_BACK))
        findViewById<View>(R.id.tvInviteTerms).setOnClickListener(InviteFriendsClickListener(this, 1))
        viewModel.userImpactState.observe(this, InviteFriendsCallback(this, InviteFriendsCallback.CALLER_BUSY))
        viewModel.loadImpact()
        // Falls back to an empty name when the user has none.
        adapter.referrerName = viewModel.repository.getUser().name.orEmpty()
        // Each voucher takes most of the screen's width.
        adapter.itemWidth = resources.displayMetrics.widthPixels * 0.8f
        findViewById<RecyclerView>(R.id.rvVouchers).apply {
            layoutManager = LinearLayoutManager(this@InviteFriendsActivity, RecyclerView.HORIZONTAL, false)
            adapter = this@InviteFriendsActivity.adapter
        }
        viewModel.coupons.observe(this) { coupons ->
            adapter.coupons = coupons
            // The whole list is redrawn because each delivery replaces it entirely rather than
            // changing single items.
            adapter.notifyDataSetChanged()
        }
        // Runs on every onCreate, so a recreated activity shows the stored coupons again and
        // fetches fresh ones.
        viewModel.loadCoupons()
    }
}
