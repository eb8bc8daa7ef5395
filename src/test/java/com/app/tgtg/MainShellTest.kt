package com.app.tgtg

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.OrderActivity
import db.AppSettings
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import java.time.LocalTime

/** Job 9: an order's link hands the order to the main shell, which opens it over Discover; Discover reloads once it changed. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun aHandedOrderOpensOverDiscoverWhichReloadsOnceTheOrderIsCancelled() {
        backend.signIn(app, "anna@example.com")
        AppSettings.appsettings.edit().putString("selectedLocationName", "Copenhagen").commit()
        // Everything nearby is sold out; Anna holds the last bag of an offer whose pickup has not started.
        val now = LocalTime.now()
        val orderId = synchronized(backend.state) {
            backend.state.items.values.forEach { it.stock = 0 }
            val item = listOf("3001", "3002", "3003", "3004").map { backend.state.items.getValue(it) }
                .first { now.isBefore(LocalTime.parse(it.pickupStart)) || !now.isBefore(LocalTime.parse(it.pickupEnd)) }
            backend.state.addOrder("1001", item.itemId, 1).also { it.state = "ACTIVE" }.orderId
        }
        online()

        // She taps the order's link: the main screen loads the order and opens it over Discover.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://share.app.example/order/$orderId")).setClassName(app, DeepLinkActivity::class.java.name)
        val main = next<MainActivity>(Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get())
        val list = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        waitUntil { "Your favourites" in shown(list) }
        assertFalse("Selling fast" in shown(list))
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val opened = shadowOf(main).peekNextStartedActivity()
        val order = next<OrderActivity>(main)
        assertEquals(orderId, opened.getStringExtra("orderId"))

        // She cancels it and goes back: Discover reloads and offers the bag again.
        val status = order.findViewById<TextView>(R.id.tvStatus)
        waitUntil { status.text.isNotEmpty() }
        order.findViewById<View>(R.id.tvCancelAction).performClick()
        // The popup's buttons ignore taps in its first second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btnPositive).performClick()
        waitUntil { status.text.toString() == app.getString(R.string.order_status_state_cancelled) }
        assertEquals("CANCELLED", backend.state.orders.getValue(orderId).state)
        order.binding.toolbar!!.backButton.performClick()
        assertTrue(order.isFinishing)
        shadowOf(main).receiveResult(opened, shadowOf(order).resultCode, shadowOf(order).resultIntent)
        waitUntil { "Selling fast" in shown(list) }
    }

    /** The texts of every bucket, scrolling the list from its end back to its top. */
    private fun shown(list: RecyclerView): List<String> {
        val adapter = list.adapter ?: return emptyList()
        list.scrollToPosition(maxOf(adapter.itemCount - 1, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val texts = texts(list).toMutableList()
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        return texts + texts(list)
    }

    /** The device has a network that reaches the internet (the cancel action checks it first). */
    private fun online() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }
}
