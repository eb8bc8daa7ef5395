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
 * After a purchase: a donation ("isDonation", as the checkout passes it on) gets the thank-you screen,
 * any other order the celebration (extras IS_CHARITY, IS_MANUFACTURER, QUANTITY, SHARING_TEXT, SHARING_URL),
 * then the phone, receipt-email and notification prompts that apply to the user.
 */
class PostPurchaseActivity : InjectedActivity(19) {
    private val viewModel: PostPurchaseViewModel by viewModels()

    /** The signed-in user, as the success screen reads it. */
    val userManager: SignedInUser get() = SignedInUser(viewModel.checkoutConfigHolder)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.visible.observe(this) { if (!it) closeActivity(RESULT_OK) }
        viewModel.events.observe(this) { event ->
            when (event) {
                PostPurchaseViewModel.Event.OnPhoneExplanationInitiateOptIn -> show(PhonePromptFragment())
                else -> closeActivity(RESULT_OK)
            }
        }
        if (savedInstanceState == null) {
            show(if (intent.getBooleanExtra("isDonation", false)) DonationSuccessFragment() else PurchaseSuccessFragment())
            // The way the order was paid, as the checkout hands it on.
            intent.getParcelableExtra<PaymentMethods>("paymentMethod")?.paymentType?.let { type ->
                TaggedLambda(this, 21, PaymentHolder(getString(type.nameResId))).invoke()
            }
        }
    }

    /** False once the user leaves for another screen than the bought order's. */
    private var handOrderOn = true

    /** The prompts that apply to the user, shown in turn once the celebration closes. */
    private val prompts by lazy {
        val user = userManager.user
        mutableListOf<Fragment>().apply {
            if (user.phoneNumber.isNullOrEmpty()) add(PhoneExplanationFragment())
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

    /** The user said no to the receipt-email prompt before. */
    fun isEmailPromptDismissed(): Boolean = AppSettings2.preferences().getBoolean(KEY_EMAIL_PROMPT_DISMISSED, false)

    /** Goes on to the next prompt that applies; after the last one the screen closes. */
    fun closeActivity(resultCode: Int) {
        if (prompts.isNotEmpty()) return show(prompts.removeAt(0))
        // Done here: the bought order goes on to the main screen, which opens it.
        if (handOrderOn && resultCode == RESULT_OK) intent.getStringExtra("RECEIPT_ID")?.let { WebPageDialog.openOrder(this, it) }
        setResult(resultCode)
        finish()
    }

    /** Leaves the celebration for the list of parcels recommended to the user. */
    fun openRecommendationList() {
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

        /** Shows how the purchase was paid. */
        @JvmStatic
        fun previewPaymentMethod(activity: PostPurchaseActivity, payment: PaymentHolder) {
            Toast.makeText(activity, payment.paymentMethodName, Toast.LENGTH_SHORT).show()
        }
    }
}
