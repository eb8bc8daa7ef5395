/*
 * Shows one web page named by intent extras below an optional title bar. The title extra fills the
 * bar. EXTRA_SHOW_TOOLBAR decides whether the bar shows, and when that extra is absent the bar
 * shows whenever the title is not empty. The loading view goes up before the load starts, and the
 * chrome client hides it once progress reaches 100. Nothing is loaded when the URL extra is
 * missing or empty.
 */
package com.app.tgtg.activities.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import androidx.appcompat.app.AppCompatActivity
import app.binding.WebPageBinding
import evrilio.EvriLioBackCallback

class WebViewActivity : AppCompatActivity() {
    lateinit var binding: WebPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        binding.contentView.titleText.text = title
        binding.contentView.actionButton.visibility = View.GONE
        // Example: with the title "Help" and no toolbar extra the bar shows; with an empty title
        // it stays hidden unless the extra is true.
        binding.contentView.rootLayout.visibility =
            if (intent.getBooleanExtra(EXTRA_SHOW_TOOLBAR, title.isNotEmpty())) View.VISIBLE else View.GONE
        binding.contentView.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val webView = binding.webView
        webView.setActivity(this)
        webView.setProgressView(binding.loadingView)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
                // Progress runs from 0 to 100, so any value below 100 keeps the loading view up.
                binding.loadingView.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        // Back goes back through the pages opened inside the view before it leaves the screen.
        onBackPressedDispatcher.addCallback(this, EvriLioBackCallback(15, this))
        // Shown at once, before the first progress callback arrives.
        binding.loadingView.visibility = View.VISIBLE
        intent.getStringExtra(EXTRA_URL)?.takeIf { it.isNotEmpty() }?.let { webView.loadUrl(it) }
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"
        const val EXTRA_PAGE_NAME = "pageName"
        const val EXTRA_SHOW_TOOLBAR = "showToolbar"
    }
}
