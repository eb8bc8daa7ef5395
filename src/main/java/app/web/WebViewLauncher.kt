package app.web

import android.app.Activity
import navigation.WebPageDialog

/** Opens a web page inside the app. */
object WebViewLauncher {
    /**
     * Shows [url] in the in-app web page dialog under the title [titleRes]. [key] names the kind of
     * link (such as "allergensCustomUrl"); the page shown depends only on [url].
     */
    @JvmStatic
    fun open(activity: Activity, key: String, url: String, titleRes: Int) {
        WebPageDialog.show(activity, url, activity.getString(titleRes))
    }
}
