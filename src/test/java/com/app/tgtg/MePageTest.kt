/*
 * Robolectric tests of the Me tab, which read the value each MenuItemView entry shows and which
 * sections are visible. The default locale is set to UK before each test and restored after it, so
 * formatted money and weight match the expected strings. The first test seeds collected orders,
 * waits for the bag count and opens the money and CO2e screens as activities started from main.
 * The second marks an account as business and clicks the mode entry twice, checking which sections
 * each mode shows.
 */
package com.app.tgtg

import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.customview.MenuItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** The Me tab: money, CO2e and bags saved, the impact screens its entries open, and business mode. */
@RunWith(RobolectricTestRunner::class)
class MePageTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Captured when the test instance is built, before setUp changes the default, so tearDown can
     * put the original locale back for later tests.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        // Fixes number formatting, so amounts read as 262.00 and weights as 8.1 kg.
        Locale.setDefault(Locale.UK)
    }

    @After
    fun tearDown() {
        Locale.setDefault(locale)
    }

    @Test
    fun mePageShowsImpactAndOpensItsScreens() {
        // Anna collected two bags of 3001 (120.00, paid 39.00) and one of 3003 (150.00, paid 50.00).
        backend.state.addCollectedOrder("1001", "3001", 2)
        backend.state.addCollectedOrder("1001", "3003", 1)
        backend.signIn(app, "anna@example.com")
        val (main, page) = launchMe()
        fun value(id: Int) = page.findViewById<MenuItemView>(id).valueView.text.toString()
        // The bag count is the value the test waits on. Once it reads 3 (2 bags plus 1), both
        // collected orders are counted in the totals.
        waitUntil { value(R.id.miBagsSaved) == "3" }
        // 2 x 81.00 + 100.00 saved; 3 bags x 2.7 kg.
        assertTrue(value(R.id.miMoneySaved), value(R.id.miMoneySaved).contains("262.00"))
        assertEquals("8.1 kg", value(R.id.miCo2eSaved))
        // A personal account has no mode switch; the blog the account has shows.
        assertEquals(View.GONE, page.findViewById<View>(R.id.miSwitchMode).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.miBlog).visibility)

        // Each impact entry opens its own screen as a new activity started from main, which next
        // picks up.
        page.findViewById<View>(R.id.miMoneySaved).performClick()
        val money = next<MoneySavedActivity>(main)
        // The impact screen fills its text after loading, so the body is waited on before any
        // value is checked.
        waitUntil { money.findViewById<TextView>(R.id.tvImpactBody).text.isNotEmpty() }
        assertTrue(money.findViewById<TextView>(R.id.tvImpactValue).text.contains("262.00"))
        assertEquals("Saved on 3 bags", money.findViewById<TextView>(R.id.tvImpactBody).text.toString())

        page.findViewById<View>(R.id.miCo2eSaved).performClick()
        val co2e = next<Co2eSavedActivity>(main)
        waitUntil { co2e.findViewById<TextView>(R.id.tvImpactBody).text.isNotEmpty() }
        assertEquals("8.1 kg", co2e.findViewById<TextView>(R.id.tvImpactValue).text.toString())
    }

    @Test
    fun businessAccountOpensInBusinessModeAndSwitchesToPersonal() {
        // User 1003 is marked as a business account in the backend before the sign-in, so the Me
        // page opens in business mode.
        synchronized(backend.state) { backend.state.users.getValue("1003").isBusiness = true }
        backend.signIn(app, "mia@example.com")
        val (_, page) = launchMe()
        fun shown(id: Int) = page.findViewById<View>(id).visibility == View.VISIBLE
        assertTrue(shown(R.id.miSwitchMode))
        // In business mode, the impact card, the store login and the help desk are all hidden.
        assertEquals(listOf(false, false, false), listOf(shown(R.id.cvImpactView), shown(R.id.miStoreLogin), shown(R.id.helpDesk)))

        page.findViewById<View>(R.id.miSwitchMode).performClick()
        // Switching to personal shows the store login again, and its visibility is the sign that
        // the switch has gone through.
        waitUntil { shown(R.id.miStoreLogin) }
        // The entry stays, so the user can switch back to business mode.
        assertEquals(listOf(true, true, true), listOf(shown(R.id.miSwitchMode), shown(R.id.cvImpactView), shown(R.id.helpDesk)))
        page.findViewById<View>(R.id.miSwitchMode).performClick()
        // A second click returns to business mode, which hides the store login again.
        waitUntil { !shown(R.id.miStoreLogin) }
    }
}
