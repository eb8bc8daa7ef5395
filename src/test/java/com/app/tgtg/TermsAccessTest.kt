package com.app.tgtg

import android.content.Intent
import android.os.Looper
import app.login.state.LoginType
import app.login.state.SocialLoginData
import backend.BackendServer
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 3: a Google user picks a country on the terms screen, ticks the terms and signs up. */
@RunWith(RobolectricTestRunner::class)
class TermsAccessTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val tokens get() = app.component.tokenManagerProvider.get()

    @Before
    fun setUp() {
        animationsOff(app)
    }

    @Test
    fun googleUserPicksCountryTicksTermsAndSignsUp() {
        val intent = Intent(app, TermsAccessActivity::class.java)
            .putExtra(TermsAccessActivity.SOCIAL_LOGIN_DATA, SocialLoginData(LoginType.GOOGLE, "google-code-17", "Ida Berg"))
        val screen = Robolectric.buildActivity(TermsAccessActivity::class.java, intent).setup().get()
        val terms = screen.binding!!
        // The backend's countries load; none is the device's, so none is picked yet.
        waitUntil { screen.popup != null }
        assertEquals("Select your country", terms.countryField.text.toString())
        assertFalse(terms.continueButton.isEnabled)

        // Ticking the terms turns continue on, but without a country it signs nobody up.
        terms.termsView.checkBox.performClick()
        assertTrue(terms.continueButton.isEnabled)
        val usersBefore = backend.state.users.size
        terms.continueButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertNull(shadowOf(screen).peekNextStartedActivity())
        assertEquals(usersBefore, backend.state.users.size)

        terms.countryField.performClick()
        val popup = screen.popup!!
        assertTrue(popup.isShowing)
        val list = popup.listView
        assertEquals(listOf("Denmark", "France", "United Kingdom"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        list.performItemClick(null, 1, 1)
        assertFalse(popup.isShowing)
        assertEquals("France", terms.countryField.text.toString())

        terms.continueButton.performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(OptInActivity::class.java.name, next.component!!.className)
        assertEquals("SIGNUP", next.getStringExtra(OptInActivity.ORIGIN))
        assertTrue(screen.isFinishing)
        val user = synchronized(backend.state) { backend.state.users.values.last() }
        assertEquals("Ida Berg", user.name)
        assertEquals("FR", user.countryIso)
        assertEquals(user.userId, backend.state.thirdPartyUsers["GOOGLE:google-code-17"])
        assertTrue(tokens.isLoggedIn())
    }
}
