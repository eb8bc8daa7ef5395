package com.app.tgtg

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverFragment
import backend.BackendServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.OrderActivity
import db.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main shell with an order handed to it: it loads and opens the order, and Discover refreshes when the order screen asks. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    private val backend = BackendServer()
    @get:Rule val backendRule = BackendRule(backend)
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun handedOrderOpensAndItsResultRefreshesDiscover() {
        backend.signIn(app, "anna@example.com")
        AppSettings.appsettings.edit().putString("selectedLocationName", "Copenhagen").commit()
        val intent = Intent(app, MainActivity::class.java).putExtra("orderId", "5001")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        waitUntil { "Selling fast" in shown(list) }

        // The order is loaded from the backend and opened on its own screen.
        var opened: Intent? = null
        waitUntil { opened = shadowOf(main).nextStartedActivity; opened != null }
        assertEquals(OrderActivity::class.java.name, opened!!.component!!.className)
        assertEquals("5001", opened!!.getStringExtra("orderId"))

        // Meanwhile everything sells out; the order screen closes asking for a refresh.
        backend.state.items.values.forEach { it.stock = 0 }
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, Intent().putExtra("refresh", true))
        waitUntil { shown(list).let { "Selling fast" !in it && "Your favourites" in it } }
        assertFalse("Nearby" in shown(list))
        assertTrue(main.currentFragment() is DiscoverFragment)
        waitUntil { main.viewModel.briefOrder == null }
        assertNull(main.viewModel.orderId)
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
}
