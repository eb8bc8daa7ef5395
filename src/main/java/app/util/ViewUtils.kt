/*
 * Static helpers: legacy-mode HTML parsing into styled text, and ImageLoader's lookup of a
 * context's Activity, which may be null.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.Spanned
import app.rating.ImageLoader

object ViewUtils {
    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun findActivity(context: Context): Activity? = ImageLoader.findActivity(context)
}
