package helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

/** A link that opens [url] in the browser and then runs [onClicked]. */
class UrlClickableSpan(
    private val context: Context,
    private val onClicked: () -> Any?,
    private val url: String?,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (!url.isNullOrBlank()) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                // No browser: the link only runs the callback.
            }
        }
        onClicked()
    }
}
