package com.app.tgtg

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.help.FilterData
import app.help.HelpCategory
import app.help.HelpIssueType
import backend.BackendServer
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import experiments.ExperimentManager
import helpcenter.HelpCenterCategory
import helpcenter.HelpCenterQuestions
import helpcenter.HelpCenterRepository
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

/** The help center: an order's question leads to a prefilled contact form; the help desk's questions lead to their pages. */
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
    fun orderQuestionOpensPrefilledContactForm() {
        // As the order screen opens it: the seven order questions and the order.
        val order = runBlocking { app.component.apiServiceProvider.get().getOrder("5001").getOrThrow().order!! }
        val repository = app.component.checkoutConfigHolderProvider.get().let { HelpCenterRepository(it, ExperimentManager(it)) }
        val questions = HelpCenterQuestions(
            R.string.helpdesk_topic_my_order, HelpCenterCategory.ORDER,
            arrayListOf(repository.firstOrderQuestion(), repository.secondOrderQuestion(), repository.thirdOrderQuestion(),
                repository.fourthOrderQuestion(), repository.fifthOrderQuestion(), repository.sixthOrderQuestion(),
                repository.seventhOrderQuestion()),
            order,
        )
        val help = Robolectric.buildActivity(HelpCenterActivity::class.java,
            Intent(app, HelpCenterActivity::class.java).putExtra("helpcenter", questions)).setup().get()
        assertTrue("My order" in composeTexts(help))

        tap(help, "The store was closed when I arrived")
        assertTrue(composeTexts(help).any { it.startsWith("Sorry about that!") })
        tap(help, "Report it")
        val form = shadowOf(help).nextStartedActivity
        assertEquals(ContactUsActivity::class.java.name, form.component!!.className)
        @Suppress("DEPRECATION") val entry = form.getSerializableExtra("entryData") as FilterData
        assertEquals(HelpCategory.BAD_ORDER_EXPERIENCE, entry.issuesCategory)
        assertEquals(HelpIssueType.STORE_CLOSED, entry.issueType)

        // The contact form opens on that order, with the topic and issue chosen.
        val contact = Robolectric.buildActivity(ContactUsActivity::class.java, form).setup().get()
        assertEquals("Green Grocer - Vesterbro", contact.findViewById<TextView>(R.id.contactUsOrder).text.toString())
        assertTrue("✓ The store was closed" in texts(contact.window.decorView))

        // Back closes the answer and shows the questions again.
        @Suppress("DEPRECATION") help.onBackPressed()
        assertTrue("I missed my collection window" in composeTexts(help))
    }

    @Test
    fun helpDeskQuestionsLeadToTheirPages() {
        val help = Robolectric.buildActivity(HelpCenterActivity::class.java, Intent(app, HelpCenterActivity::class.java)).setup().get()
        waitUntil { app.component.checkoutConfigHolderProvider.get().currentConfig().careersUrl != null }
        tap(help, "Frequently asked questions")
        tap(help, "Work with us")
        tap(help, "Open")
        val page = shadowOf(help).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.app.example/dk/careers", page.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val out = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) out += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

    private fun composeTexts(activity: Activity) = nodes(activity).flatMap { it.texts() }

    /** Taps the clickable row that shows [text]. */
    private fun tap(activity: Activity, text: String) {
        val node = nodes(activity).firstOrNull { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: error("No row \"$text\" in ${composeTexts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }
}
