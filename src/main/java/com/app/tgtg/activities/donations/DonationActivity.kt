/*
 * Loads the donation item named by the "item_id" extra and fills the card when it arrives. The
 * positive button is enabled only at that point. Clicks and margin emissions go to
 * DonationActionHandler, and a global layout listener watches the root. Load errors are shown
 * through ImageLoader.
 */
package com.app.tgtg.activities.donations

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import app.binding.ActivityDonationBinding
import app.donation.DonationActionHandler
import app.donation.ViewLayoutListener
import app.rating.ImageLoader
import extensions.ViewExtensions

/** Donation screen: shows the donation item opened by "item_id" and pays it through the checkout sheet. */
class DonationActivity : InjectedActivity(3), app.checkout2.CheckoutActivity {
    lateinit var binding: ActivityDonationBinding
    private val donationViewModel: DonationViewModel by viewModels()

    fun viewModel(): DonationViewModel = donationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDonationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val itemId = intent.getStringExtra("item_id")
        // Checked before any listener or observer is set, so a missing or empty extra just closes
        // the screen.
        if (itemId.isNullOrEmpty()) {
            finish()
            return
        }
        binding.ibBack.setOnClickListener { DonationActionHandler(this, 0).invoke(it) }
        binding.ivClose.setOnClickListener { DonationActionHandler(this, 0).invoke(it) }
        binding.btnPositive.setOnClickListener { DonationActionHandler(this, 1).invoke(it) }
        addDisposable(marginEmmitter.subscribe { DonationActionHandler(this, 4).invoke(it) })
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(ViewLayoutListener(0, binding.root, this))

        donationViewModel.donationItem.observe(this) { item ->
            binding.content.tvDonationName.text = item.information.name ?: item.displayName
            binding.content.tvDonationDescription.text = item.information.description
            binding.btnPositive.isEnabled = true
        }
        donationViewModel.loadError.observe(this) { ImageLoader.showError(this, it) }
        donationViewModel.loadDonation(itemId)
    }

    /** Slides the donation card back in from below, as after a cancelled third-party payment. */
    fun animateTopBannerRunnable() {
        // Starts one and a half root heights below its place and moves up over 500 ms. For a 1,000
        // px root, it starts 1,500 px lower.
        slideInContent(TranslateAnimation(0f, 0f, binding.root.height * 1.5f, 0f).apply { duration = 500 })
    }

    /** Puts the card back in place, from the offset set before layout, and slides it in. */
    fun slideInContent(animation: Animation) {
        // The margin is cleared before the animation starts, so the card ends in its final
        // position.
        ViewExtensions.updateMargins(binding.content.donationCard, bottom = 0)
        binding.content.root.startAnimation(animation)
    }
}
