/*
 * Robolectric test of the two opt-in screens shown after a sign-up, push first and then the
 * newsletter, both OptInActivity. Declining push opens the newsletter screen and records the flow
 * as completed in AppSettings. Accepting the newsletter sets the flag on the backend user and
 * starts HowDoesItWorkActivity with both origin extras set.
 */
package com.app.tgtg

import backend.BackendServer
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import db.AppSettings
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

/** Job 5: after a sign-up, the push and newsletter opt-ins, each answered, lead on to how it works. */
@RunWith(RobolectricTestRunner::class)
class OptInTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun setUp() {
        animationsOff(app)
    }

    @Test
    fun notNowToPushThenYesToTheNewsletterGoesOnToHowItWorks() {
        // The activity the sign-up leads to is the push opt-in.
        val push = signUp("nora@example.com")
        assertEquals("Never miss a meal", push.binding!!.header.text.toString())
        // The opt-in's animation is set and playing.
        waitUntil { push.binding!!.animationView.composition != null }

        push.binding!!.btnNegative.performClick()
        val newsletter = next<OptInActivity>(push)
        assertEquals("Stay in the loop", newsletter.binding!!.header.text.toString())
        // The flow is recorded as completed as soon as the first opt-in has been answered.
        assertTrue(AppSettings.appsettings.getBoolean("optInFlowCompleted", false))
        val user = synchronized(backend.state) { backend.state.userByEmail("nora@example.com")!! }
        // The newsletter flag is still off before the second screen is answered.
        assertFalse(user.newsletterOptIn)

        newsletter.binding!!.btnPositive.performClick()
        // peek only checks that something has started, and leaves the intent for the next line to
        // take.
        waitUntil { shadowOf(newsletter).peekNextStartedActivity() != null }
        val howItWorks = shadowOf(newsletter).nextStartedActivity
        assertEquals(HowDoesItWorkActivity::class.java.name, howItWorks.component!!.className)
        // Both extras tell the next screen it was reached from the opt-in after a sign-up.
        assertTrue(howItWorks.getBooleanExtra("IS_FROM_OPT_IN", false))
        assertTrue(howItWorks.getBooleanExtra("IS_FROM_SIGN_UP", false))
        // By now the backend user's newsletter flag has been set.
        assertTrue(synchronized(backend.state) { user.newsletterOptIn })
    }
}
