package com.app.tgtg.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import app.main.BaseUpdateActivity
import com.app.tgtg.MainApplication
import com.app.tgtg.R

/** Shows the server's message (MESSAGE_URL); with BLOCK_APP the app cannot be used past it. */
class ServerMessageActivity : BaseUpdateActivity() {
    var blockApp = false
        private set

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        tokenManager = (application as MainApplication).component.tokenManagerProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.server_message_activity)
        blockApp = intent.getBooleanExtra(EXTRA_BLOCK_APP, false)

        val webView = findViewById<WebView>(R.id.serverMessageWebView)
        // Links inside the message open in the same view instead of leaving the app.
        webView.webViewClient = WebViewClient()
        intent.getStringExtra(EXTRA_MESSAGE_URL)?.let { webView.loadUrl(it) }

        // A blocking message has no way back into the app: no close button, and back leaves the app.
        val close = findViewById<View>(R.id.serverMessageClose)
        close.visibility = if (blockApp) View.GONE else View.VISIBLE
        close.setOnClickListener { closeMessage() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (blockApp) finishAffinity() else closeMessage()
            }
        })
    }

    private fun closeMessage() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val EXTRA_MESSAGE_URL = "MESSAGE_URL"
        const val EXTRA_BLOCK_APP = "BLOCK_APP"
    }
}
