package com.app.tgtg

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.checkout2.InstagramShareDialog
import backend.BackendServer
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.postpurchase.success.purchase.SharingCustomDialogFragment
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settings.AppSettings

/** The celebration after buying: its three layouts, sharing to the installed apps, and leaving it. */
@RunWith(RobolectricTestRunner::class)
class PurchaseSuccessTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
        // A buyer with a phone number and a verified email, whom no prompt follows the celebration.
        backend.signIn(app, "anna@example.com")
        runBlocking { app.component.checkoutConfigHolderProvider.get().fetchUser().getOrThrow() }
    }

    private fun launch(vararg extras: Pair<String, Any>): PostPurchaseActivity {
        val intent = Intent(app, PostPurchaseActivity::class.java)
        extras.forEach { (key, value) ->
            when (value) {
                is Boolean -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                else -> intent.putExtra(key, value.toString())
            }
        }
        val activity = Robolectric.buildActivity(PostPurchaseActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun install(packageName: String) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        })
    }

    private fun shareOption(activity: PostPurchaseActivity, name: String): View {
        val fragment = activity.supportFragmentManager.fragments.single()
        val dialog = fragment.childFragmentManager.fragments.single() as SharingCustomDialogFragment
        val targets = dialog.requireView().findViewById<LinearLayout>(R.id.shareTargets)
        return (0 until targets.childCount).map { targets.getChildAt(it) }.single { it.contentDescription == name }
    }

    @Test
    fun theCelebrationSharesToTheInstalledApps() {
        install("com.twitter.android")
        install("com.instagram.android")
        for (screen in listOf(SharingCustomDialogFragment.STORY_ACTIVITY, SharingCustomDialogFragment.FEED_ACTIVITY)) {
            val component = ComponentName("com.instagram.android", screen)
            shadowOf(app.packageManager).addActivityIfNotPresent(component)
            shadowOf(app.packageManager).addIntentFilterForActivity(component,
                IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain") })
        }
        val bagsBefore = AppSettings.getUserImpact().magicBagCount
        val activity = launch("QUANTITY" to 2, "SHARING_TEXT" to "I saved a bag!", "SHARING_URL" to "https://www.app.example/o/1")

        assertEquals(app.getString(R.string.purchase_success_title), activity.findViewById<TextView>(R.id.title).text.toString())
        waitUntil { activity.findViewById<LottieAnimationView>(R.id.animationView).composition != null }
        // The bought bags join the saved ones.
        assertEquals(bagsBefore + 2, AppSettings.getUserImpact().magicBagCount)
        // Only installed apps get a button, and the system chooser always comes last.
        val row = activity.findViewById<LinearLayout>(R.id.sharingLayout)
        assertEquals(listOf("instagram", "twitter", "generic"),
            (0 until row.childCount).map { row.getChildAt(it).contentDescription.toString() })

        // Twitter: a text share sent to the Twitter app.
        row.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shareOption(activity, "twitter").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tweet = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, tweet.action)
        assertEquals("com.twitter.android", tweet.`package`)
        assertEquals("I saved a bag! https://www.app.example/o/1", tweet.getStringExtra(Intent.EXTRA_TEXT))

        // Instagram: its sheet offers story and feed; the story goes to Instagram's story screen.
        row.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shareOption(activity, "instagram").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as InstagramShareDialog
        assertEquals(View.VISIBLE, sheet.binding.storyBox.visibility)
        assertEquals(View.VISIBLE, sheet.binding.feedBox.visibility)
        sheet.binding.storyIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val story = shadowOf(activity).nextStartedActivity
        assertEquals(SharingCustomDialogFragment.STORY_ACTIVITY, story.component?.className)
        assertEquals("I saved a bag! https://www.app.example/o/1", story.getStringExtra(Intent.EXTRA_TEXT))

        // Generic: the system chooser around the same text.
        row.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shareOption(activity, "generic").performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)

        // "See recommendations" leaves for the recommended parcels.
        activity.findViewById<Button>(R.id.btnNegative).performClick()
        assertEquals(BrowseBucketActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun charityAndManufacturerOrdersGetTheirOwnCelebration() {
        val charity = launch("IS_CHARITY" to true)
        assertEquals(app.getString(R.string.charity_post_purchase_title), charity.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.INVISIBLE, charity.findViewById<View>(R.id.sharingLayout).visibility)
        val positive = charity.findViewById<Button>(R.id.btnPositive)
        assertEquals(app.getString(R.string.charity_post_purchase_positive_btn), positive.text.toString())
        positive.performClick()
        assertTrue(charity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(charity).resultCode)

        val parcel = launch("IS_MANUFACTURER" to true)
        assertEquals(app.getString(R.string.purchase_success_manufacturer_title),
            parcel.findViewById<TextView>(R.id.tvTitle).text.toString())
        parcel.findViewById<View>(R.id.btnBrowseParcels).performClick()
        assertTrue(parcel.isFinishing)
    }
}
