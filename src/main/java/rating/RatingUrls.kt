package rating

import android.content.Context

object RatingUrls {
    /** The app-store page of this app, where users rate it. */
    @JvmStatic
    fun forContext(context: Context): String = "market://details?id=" + context.packageName
}
