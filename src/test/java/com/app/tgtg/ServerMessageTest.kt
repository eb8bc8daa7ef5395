/*
 * Checks how the server message in the start-up answer reaches the user. A blocking message is
 * started as ServerMessageActivity after the main screen opens, and it cannot be closed. An
 * informative one is started for a result from the login screen and closes with RESULT_OK. Started
 * intents are collected by polling the shadows while idling the main looper, because the answer
 * arrives at no fixed point. The class config swaps in the fake app update manager for activities
 * that create one.
 */
package com.app.tgtg

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import backend.BackendServer
import app.db.orders.ServerMessageManager
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import com.app.tgtg.activities.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The server's message from the start-up answer, shown over the app; a token-manager logout closes screens. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowAppUpdateManagerFactory::class],
    instrumentedPackages = ["com.google.android.play.core.appupdate"]
)
class ServerMessageTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun stop() {
        // ServerMessageManager.instance outlives each test, so its listener and held message are
        // reset here to keep one test's message out of the next.
        ServerMessageManager.instance.listener = null
        ServerMessageManager.instance.update(null)
    }

    @Test
    fun blockingMessageOpensAfterTheStartAndKeepsTheUserOut() {
        // blockApp = true makes the backend send a message the user must not get past.
        backend.setServerMessage("https://www.app.example/maintenance", blockApp = true)
        signIn("anna@example.com")
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        // The launcher goes on to the main window; the start-up answer may arrive before or after it opens.
        val mainIntent = awaitStarted(MainActivity::class.java)
        // Robolectric only records the launcher's start of MainActivity, so the test builds
        // MainActivity itself from that intent.
        Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup()

        val shown = awaitStarted(ServerMessageActivity::class.java)
        // The extras carry the URL and the blocking flag that the message screen is opened with.
        assertEquals("https://www.app.example/maintenance", shown.getStringExtra("MESSAGE_URL"))
        assertTrue(shown.getBooleanExtra("BLOCK_APP", false))

        // The message page shows with no way to close it; back leaves the app instead.
        val message = Robolectric.buildActivity(ServerMessageActivity::class.java, shown).setup().get()
        assertEquals("https://www.app.example/maintenance",
            shadowOf(message.findViewById<WebView>(R.id.serverMessageWebView)).lastLoadedUrl)
        assertEquals(View.GONE, message.findViewById<View>(R.id.serverMessageClose).visibility)
        // With no close button, back finishes the screen without setting a result intent.
        message.onBackPressedDispatcher.onBackPressed()
        assertTrue(message.isFinishing)
        assertEquals(null, shadowOf(message).resultIntent)
    }

    @Test
    fun informativeMessageOpensForResultAndCloses() {
        backend.setServerMessage("https://www.app.example/news")
        // With onboarding marked as seen, the login screen is expected to be the one that starts
        // the message for a result.
        db.AppSettings.appsettings.edit().putBoolean(OnboardingActivity.ONBOARDING_SEEN, true).apply()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        val shown = awaitStartedForResult(login)
        // 911 is the request code the login screen uses for the message screen.
        assertEquals(911, shown.requestCode)
        assertEquals(ServerMessageActivity::class.java.name, shown.intent.component!!.className)
        assertEquals("https://www.app.example/news", shown.intent.getStringExtra("MESSAGE_URL"))
        assertFalse(shown.intent.getBooleanExtra("BLOCK_APP", true))

        val message = Robolectric.buildActivity(ServerMessageActivity::class.java, shown.intent).setup().get()
        message.findViewById<View>(R.id.serverMessageClose).performClick()
        assertTrue(message.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(message).resultCode)
        // Closing an informative message leaves the login screen running.
        assertFalse(login.isFinishing)
    }

    /**
     * Keeps every intent taken from the application's started queue. nextStartedActivity removes
     * each one as it is read, so an intent popped while waiting for one screen can still be
     * matched when waiting for another.
     */
    private val started = mutableListOf<Intent>()

    /** Runs the main looper until the app has started [screen]. */
    private fun awaitStarted(screen: Class<out Activity>): Intent {
        // Up to 250 rounds of idle, drain, match and a 20 ms sleep, about 5 seconds of sleeping,
        // before the assertion fails. The sleep gives work running off the main looper time to
        // post its results.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // Drains the whole queue each round; the elvis with break ends the loop at the first
            // null.
            while (true) started += shadowOf(app).nextStartedActivity ?: break
            started.firstOrNull { it.component?.className == screen.name }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("${screen.simpleName} was not started")
    }

    private fun awaitStartedForResult(activity: Activity) =
        awaitFor { shadowOf(activity).nextStartedActivityForResult }

    /**
     * The same polling as awaitStarted, but it returns the first non-null value next gives, with
     * the same 250 rounds of 20 ms.
     */
    private fun <T> awaitFor(next: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            next()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing was started")
    }

    private fun signIn(email: String) = backend.signIn(app, email)
}
