/*
 * Robolectric tests resolve web links through the package manager to the deep-link activity and
 * check which screen it starts and with which extras; one more test opens the terms page from the
 * consent dialog in the app's web view screen. follow builds a browsable VIEW intent, asserts that
 * DeepLinkActivity is its single handler, runs that activity, and returns the intent it started
 * before finishing.
 */
package com.app.tgtg

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.privacy.EvriLioDialog
import backend.BackendServer
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.webview.WebViewActivity
import db.AppSettings
import navigation.WebPageDialog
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

/** Job 47: an item's link opens the item screen; a legal page opens in the app's web view. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() = animationsOff(app)

    @Test
    fun itemLinkOpensTheItem() {
        backend.signIn(app, "anna@example.com")
        // The link's query string reaches the item screen as a map, so source=newsletter becomes
        // its one entry.
        val next = follow("https://share.app.example/item/3004?source=newsletter")
        assertEquals(ItemViewActivity::class.java.name, next.component!!.className)
        assertEquals("3004", next.getStringExtra("item_id"))
        assertEquals(DeepLinkActivity.OPENED_FROM, next.getStringExtra("openedFrom"))
        assertTrue(next.getBooleanExtra("isFromDeeplink", false))
        assertEquals(mapOf("source" to "newsletter"), next.getSerializableExtra("deeplinkParametersMap"))
    }

    @Test
    fun signedOutOrUnknownLinksDoNotOpenAScreenByName() {
        // When signed out, the item link goes to login; once signed in, an item link without an id
        // falls back to the main screen.
        assertEquals(LoginActivity::class.java.name, follow("https://share.app.example/item/3004").component!!.className)
        backend.signIn(app, "anna@example.com")
        assertEquals(MainActivity::class.java.name, follow("https://share.app.example/item/").component!!.className)
    }

    @Test
    fun termsOpenInTheAppsWebViewWithTheSupportPopup() {
        backend.signIn(app, "anna@example.com")
        AppSettings.appsettings.edit().putString("selectedLocationName", "Copenhagen").commit()
        // The consent dialog is left unanswered, so it is still shown and can be found by its
        // "EvriLioDialog" tag.
        val main = launchMain(answerConsent = false)
        shadowOf(Looper.getMainLooper()).idle()
        val consent = main.supportFragmentManager.findFragmentByTag("EvriLioDialog") as EvriLioDialog
        consent.requireView().findViewById<View>(R.id.tvTermsOfService).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)

        // The web view screen is built from the intent the consent dialog started.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, next).setup().get()
        assertEquals(main.getString(R.string.menu_terms_and_conditions), page.binding.contentView.titleText.text.toString())
        val webView = page.binding.webView
        assertEquals(WebPageDialog.URL_TERMS_AND_CONDITION, shadowOf(webView).lastLoadedUrl)

        // A phone number on the page asks before calling.
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "tel:+4512345678"))
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        val description = popup.contentView.findViewById<TextView>(R.id.tvDescription).text.toString()
        assertTrue(description, description.contains("+4512345678"))

        // The back button finishes the web view screen itself.
        page.binding.contentView.backButton.performClick()
        assertTrue(page.isFinishing)
    }

    /** Resolves [url] as a tapped link; returns the screen the app opens for it. */
    private fun follow(url: String): Intent {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        // single fails the test when no activity, or more than one, handles the link.
        val handler = app.packageManager.queryIntentActivities(link, 0).single().activityInfo
        assertEquals(DeepLinkActivity::class.java.name, handler.name)
        link.setClassName(app, handler.name)
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        // DeepLinkActivity finishes during setup; the intent it started is the screen the app
        // chose.
        assertTrue(deepLink.isFinishing)
        return shadowOf(deepLink).nextStartedActivity
    }
}
