/*
 * Starts the launcher, LoginActivity, and checks where it leads. With a session it hands over to
 * MainActivity and finishes; without one it starts nothing. show prints a screen's visible texts
 * and bottom tabs only when the start system property is true. A run can thus list what a screen
 * holds without changing what the tests assert.
 */
package com.app.tgtg

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start: the launcher under the real application component, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun userWithSessionReachesMainScreen() {
        signIn("anna@example.com")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // next gives the MainActivity that the launcher started; the launcher finishes after
        // handing over.
        val main = next<MainActivity>(login)
        assertTrue(login.isFinishing)

        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).menu
        assertEquals("Discover", tabs.getItem(0).title.toString())
        show("MainActivity", main)
    }

    @Test
    fun userWithoutSessionStaysOnSignInAfterTheOnboarding() {
        val login = openLanding()
        // Without a session the launcher starts nothing further, so the user stays on sign-in.
        assertEquals(null, shadowOf(login).nextStartedActivity)
        show("LoginActivity", login)
    }

    /** With -Dstart=true, prints what the screen shows: its texts and the bottom navigation's tabs. */
    private fun show(name: String, activity: Activity) {
        // Any other value, or no property at all, returns at once, so normal runs print nothing.
        if (System.getProperty("start") != "true") return
        val lines = mutableListOf<String>()
        // Walks depth first over visible views only; an invisible or gone view hides its whole
        // subtree. BottomNavigationView is itself a ViewGroup, so it is matched first: its tabs
        // are listed from its menu and its children are not walked.
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            when (view) {
                is BottomNavigationView -> (0 until view.menu.size()).forEach { lines += "[tab] ${view.menu.getItem(it).title}" }
                is TextView -> if (view.text.isNotBlank()) lines += view.text.toString()
                is ViewGroup -> (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
            }
        }
        walk(activity.window.decorView)
        println("== $name ==\n" + lines.joinToString("\n"))
    }

    private fun signIn(email: String) = backend.signIn(app, email)
}
