package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.activity.inject.InjectedActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import navigation.WebPageDialog

/**
 * Entry point for item links (https://share.app.example/item/ID, an item's sharing URL): opens the item's screen and
 * closes. A signed-out user goes to sign-in, and a link the app does not know opens the main screen.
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

    private fun open(link: Uri): Boolean {
        val segments = link.pathSegments
        if (segments.size < 2 || segments[0] != "item" || segments[1].isBlank()) return false
        val parameters = link.queryParameterNames.associateWith { link.getQueryParameter(it).orEmpty() }
        WebPageDialog.openItem(this, segments[1], null, OPENED_FROM, deeplinkParameters = parameters)
        return true
    }

    companion object {
        const val OPENED_FROM = "DEEPLINK"
    }
}
