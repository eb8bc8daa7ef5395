package com.app.tgtg

import android.content.Intent
import android.os.Looper
import android.view.View
import app.ui.click.ItemViewSimpleItemsAdapter
import extensions.dpToPx
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Job 20: the item screen, opened from a Discover card. */
@RunWith(RobolectricTestRunner::class)
class ItemViewTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() = animationsOff(app)

    @Test
    fun availableItemShowsAndOpensCheckout() {
        val activity = openItem(backend.launchDiscover(app, "anna@example.com"), "Cakes")
        val binding = activity.binding
        assertEquals("Bakery North - Nørrebro", binding.tvStoreName.text.toString())
        assertTrue(binding.itemInfo.binding.itemName.text.toString().contains("Cakes"))
        assertEquals(View.GONE, binding.soldOutView.visibility)
        assertEquals(View.GONE, binding.nearByStoresView.visibility)

        binding.itemViewFavIcon.performClick()
        waitUntil { "3004" in backend.state.favoritesOf("1001") && activity.getViewModel().itemEvents.value == true }
        binding.itemViewFavIcon.performClick()
        waitUntil { "3004" !in backend.state.favoritesOf("1001") && activity.getViewModel().itemEvents.value == false }
        // Tapped again while the first answer has not reached the page, the heart takes the favourite back.
        binding.itemViewFavIcon.performClick()
        repeat(500) { if ("3004" !in synchronized(backend.state) { backend.state.favoritesOf("1001").toSet() }) Thread.sleep(20) }
        binding.itemViewFavIcon.performClick()
        waitUntil { "3004" !in backend.state.favoritesOf("1001") && activity.getViewModel().itemEvents.value == false }
        // Tapped again while the server holds the first call, with frames waiting for the clock so the heart still
        // animates the first answer when the second comes: the server, the page and the heart, once the animation has
        // ended, hold the second tap's state.
        synchronized(backend.state) { backend.state.delayedPaths["/api/item/v8/3004/setFavorite"] = 800L }
        ShadowChoreographer.setPaused(true)
        binding.itemViewFavIcon.performClick()
        waitUntil { synchronized(backend.state) { backend.state.delayedPaths.isEmpty() } }
        binding.itemViewFavIcon.performClick()
        Thread.sleep(1500)
        waitUntil { activity.getViewModel().requestedFavorite == null }
        // Unpaused before the clock moves, so a frame asked for while paused runs, and its layout no longer holds the looper.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("3004" !in synchronized(backend.state) { backend.state.favoritesOf("1001").toSet() })
        assertEquals(false, activity.getViewModel().itemEvents.value)
        val heart = binding.itemViewFavIcon.binding.primaryImage.background
        assertEquals(R.drawable.system_icon_heart_inactive_neutral_80, shadowOf(heart).createdFromResId)

        binding.ibShare.performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://share.app.example/item/3004", share.getStringExtra(Intent.EXTRA_TEXT))

        assertEquals(app.getString(R.string.item_view_button_reserve), binding.btnPositive.text.toString())
        openSheet(activity, binding.btnPositive)
    }

    @Test
    fun soldOutItemShowsSoldOutState() {
        val activity = openItem(backend.launchDiscover(app, "anna@example.com"), "Sushi box")
        assertEquals(View.VISIBLE, activity.binding.soldOutView.visibility)
        assertEquals(false, activity.binding.btnPositive.isEnabled)
        // Offers that can still be bought near the store are shown instead.
        val nearby = activity.binding.nearByStoresView
        waitUntil { nearby.visibility == View.VISIBLE }
        assertTrue(nearby.adapter is ItemViewSimpleItemsAdapter)
        assertEquals(listOf("3004", "3001", "3002").sorted(), nearby.adapter.items.map { it.information.itemId }.sorted())

        // Anna's favourite: no favourite prompt. Unfavouriting it unfolds the card to show the prompt.
        val soldOut = activity.binding.soldOutView.binding
        assertEquals(View.GONE, soldOut.clSoldOutFavView.visibility)
        val height = soldOut.soldOutCard.height
        soldOut.favoriteButton.performClick()
        waitUntil { "3003" !in backend.state.favoritesOf("1001") && soldOut.soldOutCard.layoutParams.height == height + 62.dpToPx() }
        assertEquals(View.VISIBLE, soldOut.clSoldOutFavView.visibility)
    }
}
