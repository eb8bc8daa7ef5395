package com.app.tgtg

import android.content.Intent
import android.view.View
import app.util.ViewUtils
import backend.BackendServer
import com.app.tgtg.activities.itemview.ItemViewActivity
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

/** Job 20: the item screen, opened with the extras the app passes, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ItemViewTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
        signIn("anna@example.com")
    }

    @Test
    fun availableItemShowsAndOpensCheckout() {
        val activity = open("3004")
        val binding = activity.binding
        assertEquals("Bakery North - Nørrebro", binding.tvStoreName.text.toString())
        assertTrue(binding.itemInfo.binding.itemName.text.toString().contains("Cakes"))
        assertEquals(View.GONE, binding.soldOutView.visibility)
        assertEquals(View.GONE, binding.nearByStoresView.visibility)

        binding.itemViewFavIcon.performClick()
        waitUntil { "3004" in backend.state.favoritesOf("1001") }

        binding.ibShare.performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://share.app.example/item/3004", share.getStringExtra(Intent.EXTRA_TEXT))

        binding.btnPositive.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
    }

    @Test
    fun soldOutItemShowsSoldOutState() {
        val activity = open("3003")
        assertEquals(View.VISIBLE, activity.binding.soldOutView.visibility)
        assertEquals(false, activity.binding.btnPositive.isEnabled)
        // Offers that can still be bought near the store are shown instead.
        val nearby = activity.binding.nearByStoresView
        waitUntil { nearby.visibility == View.VISIBLE }
        assertEquals(listOf("3004", "3001", "3002").sorted(), nearby.adapter.items.map { it.information.itemId }.sorted())

        // Anna's favourite: no favourite prompt. Unfavouriting it unfolds the card to show the prompt.
        val soldOut = activity.binding.soldOutView.binding
        assertEquals(View.GONE, soldOut.clSoldOutFavView.visibility)
        val height = soldOut.soldOutCard.height
        soldOut.favoriteButton.performClick()
        waitUntil { "3003" !in backend.state.favoritesOf("1001") && soldOut.soldOutCard.layoutParams.height == height + ViewUtils.dpToPx(62) }
        assertEquals(View.VISIBLE, soldOut.clSoldOutFavView.visibility)
    }

    private fun open(itemId: String): ItemViewActivity {
        val intent = Intent(app, ItemViewActivity::class.java).putExtra("item_id", itemId)
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
        waitUntil { activity.getViewModel().item.value != null && activity.binding.loadingView.visibility == View.GONE }
        return activity
    }

    private fun signIn(email: String) = backend.signIn(app, email)
}
