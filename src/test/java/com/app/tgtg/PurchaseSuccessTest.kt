/*
 * Checks the purchase success screen for a normal order and for a charity order: title, animation,
 * saved-bag count, share buttons, share intents and the way out. buy runs the whole
 * reserve-and-pay path with PayPal and returns the post-purchase activity after draining the main
 * looper. install and the activity registrations fake the share apps in the shadow package
 * manager, and they are done before buy because the share row is expected to list them.
 * shareOption reaches into the sharing dialog fragment nested in the current fragment and picks a
 * target by content description.
 */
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
import androidx.recyclerview.widget.RecyclerView
import app.discover.item.ItemListAdapter
import app.checkout2.InstagramShareDialog
import backend.BackendServer
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.postpurchase.success.purchase.SharingCustomDialogFragment
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.db.orders.AppSettings2

/** Job 25, the celebration after buying: its layouts, sharing the item, and leaving it. */
@RunWith(RobolectricTestRunner::class)
class PurchaseSuccessTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() = animationsOff(app)

    /** Anna (phone and email verified, so no prompt follows) buys one [name] with PayPal. */
    private fun buy(name: String): PostPurchaseActivity {
        val item = openItem(backend.launchDiscover(app, "anna@example.com"), name)
        val sheet = openSheet(item, item.binding.btnPositive)
        // The allergen step is confirmed only when the checkout part is not yet visible, so the
        // helper also serves items that skip that step.
        if (sheet.binding!!.llCheckout.visibility != View.VISIBLE) sheet.binding!!.btnAllergensPositive.performClick()
        sheet.binding!!.btnBuy.performClick()
        val wait = payWith(item, sheet, "PayPal")
        // The item id comes from the item screen's view model, so the order lookup works for any
        // item name.
        val itemId = item.getViewModel().item.value!!.information.itemId
        val order = synchronized(backend.state) { backend.state.orders.values.single { it.userId == "1001" && it.itemId == itemId } }
        // Idling the main looper after confirmation lets the success screen run its pending work
        // before callers query its views.
        return backend.confirmPayment(item, wait, order.orderId).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun install(packageName: String) {
        // A package whose applicationInfo carries the same package name is reported as installed
        // by the shadow package manager.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        })
    }

    private fun shareOption(activity: PostPurchaseActivity, name: String): View {
        val fragment = activity.supportFragmentManager.fragments.single()
        // Expects the share dialog to be the only child fragment of the only top-level fragment;
        // single() fails otherwise.
        val dialog = fragment.childFragmentManager.fragments.single() as SharingCustomDialogFragment
        val targets = dialog.requireView().findViewById<LinearLayout>(R.id.shareTargets)
        // Each target view is matched on contentDescription; single fails on no match or on
        // duplicates.
        return (0 until targets.childCount).map { targets.getChildAt(it) }.single { it.contentDescription == name }
    }

    @Test
    fun theCelebrationSharesTheItemAndLeadsToRecommendations() {
        install("com.twitter.android")
        install("com.instagram.android")
        // The share app's story and feed screens each get an activity and a text/plain ACTION_SEND
        // filter, so intents aimed at them resolve.
        for (screen in listOf(SharingCustomDialogFragment.STORY_ACTIVITY, SharingCustomDialogFragment.FEED_ACTIVITY)) {
            val component = ComponentName("com.instagram.android", screen)
            shadowOf(app.packageManager).addActivityIfNotPresent(component)
            shadowOf(app.packageManager).addIntentFilterForActivity(component,
                IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain") })
        }
        // The impact count is read before buying, because the purchase must raise it by exactly
        // one.
        val bagsBefore = AppSettings2.getLastImpactResponse().magicBagCount
        val activity = buy("Bread and pastries")

        assertEquals(app.getString(R.string.purchase_success_title), activity.findViewById<TextView>(R.id.title).text.toString())
        // The animation loads asynchronously; a non-null composition means it has loaded.
        waitUntil { activity.findViewById<LottieAnimationView>(R.id.animationView).composition != null }
        assertEquals(bagsBefore + 1, AppSettings2.getLastImpactResponse().magicBagCount)
        // Only installed apps get a button, and the system chooser always comes last.
        val row = activity.findViewById<LinearLayout>(R.id.sharingLayout)
        // Expected row: the two installed apps, then the generic chooser last.
        assertEquals(listOf("instagram", "twitter", "generic"),
            (0 until row.childCount).map { row.getChildAt(it).contentDescription.toString() })
        // The shared text is the hashtag string, a space, then the share link of item 3001, the
        // bought item.
        val shared = "${app.getString(R.string.purchase_success_hashtag)} https://share.app.example/item/3001"

        // By the row order asserted above, child 1 is the twitter button. Each click opens the
        // share dialog, so the looper is idled before the dialog is looked up.
        row.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shareOption(activity, "twitter").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity consumes the recorded intent, so the later story check sees only the
        // intent started after it.
        val tweet = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, tweet.action)
        assertEquals("com.twitter.android", tweet.`package`)
        assertEquals(shared, tweet.getStringExtra(Intent.EXTRA_TEXT))

        // Instagram: its sheet offers story and feed; the story goes to Instagram's story screen.
        row.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shareOption(activity, "instagram").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // This choice shows a separate dialog, fetched as the latest dialog shown.
        val sheet = ShadowDialog.getLatestDialog() as InstagramShareDialog
        assertEquals(View.VISIBLE, sheet.binding.storyBox.visibility)
        assertEquals(View.VISIBLE, sheet.binding.feedBox.visibility)
        sheet.binding.storyIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val story = shadowOf(activity).nextStartedActivity
        // The story intent targets, by component, the story activity class registered above.
        assertEquals(SharingCustomDialogFragment.STORY_ACTIVITY, story.component?.className)
        assertEquals(shared, story.getStringExtra(Intent.EXTRA_TEXT))

        // "See recommendations" lists the offers in stock that were not bought, and the celebration ends.
        activity.findViewById<Button>(R.id.btnNegative).performClick()
        // The negative button starts the recommendations screen and finishes the success screen.
        val recommended = next<BrowseBucketActivity>(activity)
        assertTrue(activity.isFinishing)
        val list = recommended.findViewById<RecyclerView>(R.id.browseBucketList)
        // Items load asynchronously, so the adapter is polled until it reports at least one.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val names = (list.adapter as ItemListAdapter).items.map { it?.item?.information?.name }
        // The names go into the failure message so a failure shows what was recommended; the
        // bought item and the other excluded item must be absent.
        assertTrue("$names", "Cakes" in names && "Bread and pastries" !in names && "Sushi box" !in names)
    }

    @Test
    fun aCharityOrderGetsItsOwnCelebration() {
        // Anna is in Aarhus, by its food bank.
        choosePlace(app, name = "Aarhus", latitude = 56.1572, longitude = 10.207)
        val charity = buy("Meals for a neighbour")
        assertEquals(app.getString(R.string.charity_post_purchase_title), charity.findViewById<TextView>(R.id.title).text.toString())
        // Charity orders hide the share row but keep its space, since it is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, charity.findViewById<View>(R.id.sharingLayout).visibility)
        val positive = charity.findViewById<Button>(R.id.btnPositive)
        assertEquals(app.getString(R.string.charity_post_purchase_positive_btn), positive.text.toString())
        positive.performClick()
        assertTrue(charity.isFinishing)
        // The positive button finishes with RESULT_OK, which the shadow reports as the result
        // code.
        assertEquals(Activity.RESULT_OK, shadowOf(charity).resultCode)
    }
}
