/*
 * Runs the screens after checkout: the success screen first, then each fragment from prompts in
 * turn inside android.R.id.content, and then the activity finishes. Steps talk to it through the
 * shared PostPurchaseViewModel. Setting visible to false, or posting any event other than the
 * phone opt-in, moves on through closeActivity. prompts is built on its first use, so the user and
 * notification state are read when the success screen closes, not at start.
 */
package com.app.tgtg.activities.postpurchase

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import app.dispatch.TaggedLambda
import app.postpurchase.PaymentHolder
import app.postpurchase.SignedInUser
import app.activity.inject.InjectedActivity
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationFragment
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.model.remote.payment.PaymentMethods
import navigation.WebPageDialog
import app.db.orders.AppSettings2

/**
 * A donation ("isDonation") gets the thank-you screen, any other order the celebration, then the prompts.
 */
class PostPurchaseActivity : InjectedActivity(19) {
    private val viewModel: PostPurchaseViewModel by viewModels()

    /**
     * A new SignedInUser over the view model's config holder on every read.
     */
    val userManager: SignedInUser get() = SignedInUser(viewModel.checkoutConfigHolder)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each false moves to the next prompt, or ends the activity after the last one.
        viewModel.visible.observe(this) { if (!it) closeActivity(RESULT_OK) }
        viewModel.events.observe(this) { event ->
            when (event) {
                // Shows the phone prompt in place of the explanation without taking a prompt off
                // the list.
                PostPurchaseViewModel.Event.OnPhoneExplanationInitiateOptIn -> show(PhonePromptFragment())
                else -> closeActivity(RESULT_OK)
            }
        }
        // Only on the first creation; after recreation the fragment manager brings back the shown
        // screen.
        if (savedInstanceState == null) {
            show(if (intent.getBooleanExtra("isDonation", false)) DonationSuccessFragment() else PurchaseSuccessFragment())
            intent.getParcelableExtra<PaymentMethods>("paymentMethod")?.paymentType?.let { type ->
                TaggedLambda(this, 21, PaymentHolder(getString(type.nameResId))).invoke()
            }
        }
    }

    /** False once the user leaves for another screen than the bought order's. */
    private var handOrderOn = true

    /** Shown in turn once the celebration closes. */
    private val prompts by lazy {
        val user = userManager.user
        mutableListOf<Fragment>().apply {
            if (user.phoneNumber.isNullOrEmpty()) add(PhoneExplanationFragment())
            // The same flag that the confirmation email dialog's "Not now" button sets.
            if (!user.email.isNullOrEmpty() && !isEmailVerified() && !isEmailPromptDismissed()) add(EmailPromptFragment())
            if (!NotificationManagerCompat.from(this@PostPurchaseActivity).areNotificationsEnabled()) add(NotificationExplanationFragment())
        }
    }

    private fun show(screen: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, screen)
            .commit()
    }

    fun isEmailVerified(): Boolean = userManager.user.isUserEmailVerified

    fun isEmailPromptDismissed(): Boolean = AppSettings2.preferences().getBoolean(KEY_EMAIL_PROMPT_DISMISSED, false)

    /** After the last prompt the screen closes. */
    fun closeActivity(resultCode: Int) {
        // Each call shows and removes the first prompt: with a phone prompt and a notification
        // prompt left, two calls show them and the third finishes.
        if (prompts.isNotEmpty()) return show(prompts.removeAt(0))
        // The main screen opens the bought order.
        if (handOrderOn && resultCode == RESULT_OK) intent.getStringExtra("RECEIPT_ID")?.let { WebPageDialog.openOrder(this, it) }
        setResult(resultCode)
        finish()
    }

    fun openRecommendationList() {
        // Cleared before closeActivity, so the order is not opened even if prompts still show
        // first.
        handOrderOn = false
        startActivity(
            Intent(this, BrowseBucketActivity::class.java)
                .putExtra("FILLER_TYPE", "RECOMMENDATIONS")
                .putExtra("DISPLAY_TYPE", "RECOMMENDATIONS")
                .putExtra("TITLE", getString(R.string.purchase_success_recommendations_title))
        )
        closeActivity(RESULT_OK)
    }

    companion object {
        const val KEY_EMAIL_PROMPT_DISMISSED = "emailPromptDismissed"

        /**
         * Static so Java callers can reach it without the companion.
         */
        @JvmStatic
        fun previewPaymentMethod(activity: PostPurchaseActivity, payment: PaymentHolder) {
            Toast.makeText(activity, payment.paymentMethodName, Toast.LENGTH_SHORT).show()
        }
    }
}
