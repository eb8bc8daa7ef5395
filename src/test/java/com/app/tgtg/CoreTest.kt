/*
 * Robolectric tests call the API service and token manager from the app's component directly
 * inside runBlocking, with no screens involved. One test expires access tokens on the test backend
 * and expects a user call to succeed with a new token; the other logs out and expects later calls
 * to fail, the session to end and the logout callback to run.
 */
package com.app.tgtg

import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The session every job runs through. */
@RunWith(RobolectricTestRunner::class)
class CoreTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val api get() = app.component.apiServiceProvider.get()
    private val tokens get() = app.component.tokenManagerProvider.get()

    @Test
    fun expiredAccessTokenIsRefreshedOnce() = runBlocking {
        signIn("anna@example.com")
        // The token is saved before expiry so the test can show that a new one replaced it.
        val before = tokens.accessToken
        backend.expireAccessTokens()
        assertEquals("anna@example.com", api.getUser().getOrThrow()!!.email)
        assertNotEquals(before, tokens.accessToken)
        assertTrue(tokens.isLoggedIn())
    }

    @Test
    fun refusedRefreshEndsTheSession() = runBlocking {
        signIn("anna@example.com")
        var loggedOut = false
        // The callback is set before logout so the flag records whether the token manager ended
        // the session.
        tokens.logoutCallback = { loggedOut = true }
        api.logout()
        assertTrue(api.getUser() is network.Result.Failure)
        assertFalse(tokens.isLoggedIn())
        assertTrue(loggedOut)
    }

    private fun signIn(email: String) = backend.signIn(app, email)
}
