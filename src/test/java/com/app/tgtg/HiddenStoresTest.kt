/*
 * Tests the hidden-stores screen, reached from the Me page's settings, against the fake backend's
 * state for user 1003. The first test shows a store again through the pen, a row's delete button
 * and a confirm popup, then opens the remaining row's item. The second adds a locked store to the
 * hidden set and tries the key field with a wrong key and then the right one. Every read and write
 * of backend.state here is wrapped in synchronized on it, and rows reads only the children the
 * RecyclerView has attached.
 */
package com.app.tgtg

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 42: Mia's hidden stores, one shown again after confirming, one unlocked by its key. */
@RunWith(RobolectricTestRunner::class)
class HiddenStoresTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
        backend.signIn(app, "mia@example.com")
    }

    /**
     * Goes Me page, then Settings, then Hidden stores; next(settings) infers HiddenStoresActivity
     * from the return type.
     */
    private fun open(): HiddenStoresActivity {
        val (main, page) = launchMe()
        page.findViewById<View>(R.id.miSettings).performClick()
        val settings = next<SettingsActivity>(main)
        settings.findViewById<View>(R.id.tvHiddenStores).performClick()
        return next(settings)
    }

    private fun rows(screen: HiddenStoresActivity) = screen.binding.recyclerView.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    @Test
    fun listsHiddenStoresShowsOneAgainAfterConfirmingAndOpensAnother() {
        val screen = open()
        val list = screen.binding.recyclerView
        // Two rows: both stores are hidden for this user at the start.
        waitUntil { list.childCount == 2 }
        val names = rows(screen).map { texts(it).joinToString() }
        assertTrue(names.toString(), names.any { it.startsWith("Green Grocer") } && names.any { it.startsWith("Sushi") })

        // The pen switches the rows to their delete buttons; the user removes Green Grocer and confirms.
        screen.binding.toolbar.actionButton.performClick()
        waitUntil { list.getChildAt(0).findViewById<View>(R.id.ivDelete).visibility == View.VISIBLE }
        // The row is picked by its text rather than its position, so the order in which the two
        // rows arrive does not matter.
        rows(screen).first { texts(it).joinToString().startsWith("Green Grocer") }.findViewById<View>(R.id.ivDelete).performClick()
        // The confirmation is a popup window, not a dialog, so it is read from the application's
        // shadow.
        waitUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(app).latestPopupWindow.contentView
        assertEquals("Show this store again in your lists?", popup.findViewById<TextView>(R.id.tvDescription).text.toString())
        popup.findViewById<View>(R.id.btnPositive).performClick()

        waitUntil { list.visibility == View.VISIBLE && list.childCount == 1 }
        // Only the other store's id remains hidden for user 1003, which shows the confirmation
        // also removed the first store on the backend.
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
    fun aWrongKeyIsRefusedAndTheStoresKeyUnlocksItIntoTheList() {
        // Mia hid the staff canteen, which stays out of her lists until she unlocks it.
        synchronized(backend.state) { backend.state.hiddenStoresOf("1003").add("2005") }
        val screen = open()
        // Still two rows: the store hidden above stays off the list while it is locked.
        waitUntil { screen.binding.recyclerView.childCount == 2 }
        val key = screen.findViewById<EditText>(R.id.etKey)

        // setText replaces the field's content, so each attempt holds only the key typed for it.
        key.setText("NOT-A-KEY")
        screen.findViewById<View>(R.id.btnUnlock).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("This key does not unlock a store.", dialogMessage())
        // The refused key leaves 2005 out of the unlocked set for user 1003.
        assertFalse(synchronized(backend.state) { "2005" in backend.state.unlockedStoresOf("1003") })
        // getLatestDialog keeps returning this dialog once it is dismissed but no longer showing,
        // so the next wait succeeds only when the second attempt's dialog appears.
        ShadowDialog.getLatestDialog().dismiss()

        // The spaces around the key do not stop the unlock, as the checks below show.
        key.setText(" canteen42 ")
        screen.findViewById<View>(R.id.btnUnlock).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("The store is unlocked.", dialogMessage())
        assertTrue(synchronized(backend.state) { "2005" in backend.state.unlockedStoresOf("1003") })
        // The unlocked store joins the list, taking it from two rows to three.
        waitUntil { screen.binding.recyclerView.childCount == 3 }
        assertTrue(rows(screen).any { texts(it).joinToString().startsWith("Staff Canteen") })
    }

    /**
     * Casts to the androidx AlertDialog, and the !! fails the test if the dialog has no message
     * view.
     */
    private fun dialogMessage(): String =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
}
