/*
 * Checks help center navigation under Robolectric with a signed-in user and animations off. One
 * test follows the Me page's help desk through the FAQ questions to a careers web view. The other
 * goes from an order's help button to a contact form started with that order's category and issue
 * type. Each step takes the activity that the previous one started through next, and composeTap
 * and composeTexts drive the Compose screens.
 */
package com.app.tgtg

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.help.FilterData
import app.help.HelpCategory
import app.help.HelpIssueType
import app.orderview.OrderOverviewView
import backend.BackendServer
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The help center's pages; an order's question leads to a prefilled contact form. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
        backend.signIn(app, "anna@example.com")
    }

    @Test
    fun helpDeskQuestionsLeadToTheirPages() {
        val (main, page) = launchMe()
        page.findViewById<View>(R.id.helpDesk).performClick()
        val help = next<HelpCenterActivity>(main)
        assertTrue("How can we help?" in composeTexts(help))
        // Waits for the checkout config to hold a careers URL before the taps that end on the
        // careers page, whose intent is read below.
        waitUntil { app.component.checkoutConfigHolderProvider.get().currentConfig().careersUrl != null }
        composeTap(help, "Frequently asked questions")
        composeTap(help, "Work with us")
        composeTap(help, "Open")
        // nextStartedActivity takes the intent off the shadow's queue, so each started activity is
        // read only once.
        val careers = shadowOf(help).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, careers.component!!.className)
        assertEquals("https://www.app.example/dk/careers", careers.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun orderQuestionOpensPrefilledContactForm() {
        // Anna's order 5001 from the Me page's orders.
        val (main, page) = launchMe()
        page.findViewById<View>(R.id.miBagsSaved).performClick()
        val orders = next<OrderListActivity>(main)
        val list = orders.findViewById<RecyclerView>(R.id.rvOrder)
        // Waits for at least one order row before tapping the first.
        waitUntil { list.childCount > 0 }
        list.getChildAt(0).performClick()
        val order = next<OrderActivity>(orders)
        // Waits until the view model holds the order; only after that is the help button looked up
        // among the modules.
        waitUntil { order.viewModel.order.value != null }
        // first throws NoSuchElementException if no module is an OrderOverviewView.
        order.modules.first { it is OrderOverviewView }.findViewById<View>(R.id.btnNeedHelp).performClick()
        val help = next<HelpCenterActivity>(order)
        assertTrue("My order" in composeTexts(help))

        composeTap(help, "The store was closed when I arrived")
        assertTrue(composeTexts(help).any { it.startsWith("Sorry about that!") })
        composeTap(help, "Report it")
        val form = next<ContactUsActivity>(help)
        // getSerializableExtra(String) is deprecated from API 33, and the cast fails if the extra
        // is not a FilterData.
        @Suppress("DEPRECATION") val entry = form.intent.getSerializableExtra("entryData") as FilterData
        assertEquals(HelpCategory.BAD_ORDER_EXPERIENCE, entry.issuesCategory)
        assertEquals(HelpIssueType.STORE_CLOSED, entry.issueType)
        // The contact form opens on that order, with the topic and issue chosen.
        assertEquals("Green Grocer - Vesterbro", form.findViewById<TextView>(R.id.contactUsOrder).text.toString())
        assertTrue("✓ The store was closed" in texts(form.window.decorView))

        // Back closes the answer and shows the questions again.
        @Suppress("DEPRECATION") help.onBackPressed()
        assertTrue("I missed my collection window" in composeTexts(help))
    }
}
