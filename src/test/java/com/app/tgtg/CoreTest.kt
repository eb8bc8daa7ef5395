package com.app.tgtg

import androidx.lifecycle.SavedStateHandle
import app.db.orders.BriefOrderDao
import app.di.ActivityCImpl
import app.di.ProviderSwitch
import app.di.ViewModelFactory
import app.di.ViewModelSwitchingProvider
import backend.BackendServer
import com.app.tgtg.model.remote.brief.BriefItemInfo
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ErrorApiException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The core every job runs through: the component's bindings, the session and the local cache. */
@RunWith(RobolectricTestRunner::class)
class CoreTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val api get() = app.component.apiServiceProvider.get()
    private val tokens get() = app.component.tokenManagerProvider.get()

    @Test
    fun everyBindingAndViewModelIsBuilt() {
        for (id in 0..34) assertNotNull("binding $id", ProviderSwitch(app.component, id).get())
        val activityImpl = ActivityCImpl(app.component, SavedStateHandle())
        ViewModelFactory.VIEW_MODELS.forEachIndexed { id, type ->
            assertTrue(type.name, type.isInstance(ViewModelSwitchingProvider<Any>(app.component, activityImpl, id).get()))
        }
    }

    @Test
    fun expiredAccessTokenIsRefreshedOnce() = runBlocking {
        signIn("anna@example.com")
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
        tokens.logoutCallback = { loggedOut = true }
        api.logout()
        assertTrue(api.getUser() is network.Result.Failure)
        assertFalse(tokens.isLoggedIn())
        assertTrue(loggedOut)
    }

    @Test
    fun errorBodyBecomesApiError() = runBlocking {
        api.authByEmail(EmailAuthenticateRequest("anna@example.com")).getOrThrow()
        val failure = api.authByRequestPin(AuthByRequestPinRequest("anna@example.com", "wrong")) as network.Result.Failure
        val error = failure.exception as ErrorApiException
        assertEquals(400, error.code)
        assertEquals("WRONG_PIN", error.error!!.code)
    }

    @Test
    fun cachedOrdersAreReadBackPerUser() = runBlocking(Dispatchers.IO) {
        val dao = BriefOrderDao(app.component.localDatabaseProvider.get())
        val order = BriefOrder(
            userId = "1001", orderId = "o1", orderState = OrderState.ACTIVE,
            briefItemInfo = BriefItemInfo(itemId = "i1", itemName = "Bread bag"),
        )
        dao.replaceOrders("1001", listOf(order))
        dao.replaceOrders("1002", emptyList())
        val read = dao.getOrders("1001").single()
        assertEquals("o1", read.orderId)
        assertEquals(OrderState.ACTIVE, read.orderState)
        assertEquals("Bread bag", read.briefItemInfo!!.itemName)
        assertTrue(dao.getOrders("1002").isEmpty())
    }

    private fun signIn(email: String) = backend.signIn(app, email)
}
