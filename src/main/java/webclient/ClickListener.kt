package webclient

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.app.tgtg.customview.WebView

/**
 * The page client of the app's web view ([kind] 3): a tapped phone number asks through the support
 * popup, a mail address opens the mail app, and every other link loads in the same view.
 */
class ClickListener(private val webView: WebView, private val kind: Int) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean =
        handle(request.url)

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean =
        handle(Uri.parse(url))

    private fun handle(url: Uri): Boolean {
        if (kind != 3) return false
        return when (url.scheme) {
            "tel" -> {
                WebView.showSupportPopup(webView, url.schemeSpecificPart)
                true
            }
            "mailto" -> {
                try {
                    webView.context.startActivity(Intent(Intent.ACTION_SENDTO, url))
                } catch (e: ActivityNotFoundException) {
                    // No mail app: the tap does nothing.
                }
                true
            }
            else -> false
        }
    }
}
