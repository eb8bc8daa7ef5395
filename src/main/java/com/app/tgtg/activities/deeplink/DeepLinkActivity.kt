package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.activity.inject.InjectedActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import navigation.WebPageDialog

/**
 * Entry point for the app's links (https://share.app.example/item/ID, /store/ID, /order/ID, the form of an
 * item's sharing URL): opens the screen the link names and closes. A signed-out user goes to sign-in, and a
 * link the app does not know opens the main screen.
 */
class DeepLinkActivity : InjectedActivity(1) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = intent?.data
        when {
            !tokenManager.isLoggedIn() -> startActivity(Intent(this, LoginActivity::class.java))
            link == null || !open(link) -> startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    /** Opens the screen [link] names; false when it names none. */
    private fun open(link: Uri): Boolean {
        val segments = link.pathSegments
        if (segments.size < 2 || segments[1].isBlank()) return false
        val id = segments[1]
        when (segments[0]) {
            "item" -> {
                val parameters = link.queryParameterNames.associateWith { link.getQueryParameter(it).orEmpty() }
                WebPageDialog.openItem(this, id, null, OPENED_FROM, deeplinkParameters = parameters)
            }
            "store" -> WebPageDialog.openStore(this, storeId = id)
            "order" -> WebPageDialog.openOrder(this, id)
            else -> return false
        }
        return true
    }

    companion object {
        const val OPENED_FROM = "DEEPLINK"
    }
}
