package com.app.tgtg

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HiddenStoresTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
    }

    @Test
    fun listsHiddenStoresShowsOneAgainAfterConfirmingAndOpensAnother() {
        backend.signIn(app, "mia@example.com")
        runBlocking { app.component.checkoutConfigHolderProvider.get().fetchUser().getOrThrow() }
        val screen = Robolectric.buildActivity(HiddenStoresActivity::class.java).setup().get()
        val list = screen.binding.recyclerView
        waitUntil { list.childCount == 2 }
        val rows = (0 until 2).map { texts(list.getChildAt(it)).joinToString() }
        assertTrue(rows.toString(), rows.any { it.startsWith("Green Grocer") })
        assertTrue(rows.toString(), rows.any { it.startsWith("Sushi") })

        // The pen switches the rows to their delete buttons; the user removes Green Grocer and confirms.
        screen.binding.toolbar.actionButton.performClick()
        waitUntil { list.getChildAt(0).findViewById<View>(R.id.ivDelete).visibility == View.VISIBLE }
        val grocer = (0 until list.childCount).map { list.getChildAt(it) }
            .first { texts(it).joinToString().startsWith("Green Grocer") }
        grocer.findViewById<View>(R.id.ivDelete).performClick()
        waitUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(app).latestPopupWindow.contentView
        assertEquals("Show this store again in your lists?", popup.findViewById<TextView>(R.id.tvDescription).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        popup.findViewById<View>(R.id.btnPositive).performClick()

        waitUntil { list.visibility == View.VISIBLE && list.childCount == 1 }
        assertEquals(setOf("2003"), synchronized(backend.state) { backend.state.hiddenStoresOf("1003").toSet() })
        assertTrue(texts(list.getChildAt(0)).joinToString().startsWith("Sushi"))

        // The reloaded list is back in open mode: a tap on the row opens its item.
        waitUntil { list.getChildAt(0).findViewById<View>(R.id.ivOpen).visibility == View.VISIBLE }
        list.getChildAt(0).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, opened.component!!.className)
        assertEquals("3003", opened.getStringExtra("item_id"))
    }

    @Test
    fun aWrongKeyIsRefusedAndTheStoresKeyUnlocksIt() {
        backend.signIn(app, "mia@example.com")
        runBlocking { app.component.checkoutConfigHolderProvider.get().fetchUser().getOrThrow() }
        val screen = Robolectric.buildActivity(HiddenStoresActivity::class.java).setup().get()

        // The unlock button's handler (ActionHandler kind 12) hands the trimmed key to this call.
        screen.viewModel.unlockHiddenStore("NOT-A-KEY")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("This key does not unlock a store.", dialogMessage())
        assertFalse(synchronized(backend.state) { "2005" in backend.state.unlockedStoresOf("1003") })
        ShadowDialog.getLatestDialog().dismiss()

        screen.viewModel.unlockHiddenStore("canteen42")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("The store is unlocked.", dialogMessage())
        assertTrue(synchronized(backend.state) { "2005" in backend.state.unlockedStoresOf("1003") })
    }

    private fun dialogMessage(): String =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
}
