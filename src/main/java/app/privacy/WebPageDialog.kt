package app.privacy

import android.app.Activity
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog

/** A web page shown in a dialog under a title, with a button to close it. */
object WebPageDialog {
    const val URL_TERMS_AND_CONDITION = "https://www.example.com/legal/terms"
    const val URL_PRIVACY_POLICY = "https://www.example.com/legal/privacy"

    @JvmStatic
    fun show(context: Activity, url: String, title: String): AlertDialog {
        val webView = WebView(context)
        // Links inside the page open in the same view instead of leaving the app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url)
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setView(webView)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
