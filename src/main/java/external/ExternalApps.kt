package external

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens a map app at the store's coordinates, labelled with its address. */
fun launchGoogleMap(activity: Activity, address: String, latitude: Double, longitude: Double) {
    val uri = Uri.parse("geo:$latitude,$longitude?q=" + Uri.encode("$latitude,$longitude($address)"))
    startOrIgnore(activity, Intent(Intent.ACTION_VIEW, uri))
}

/** Opens [url] in a browser; a blank url does nothing. A url without scheme gets "https://". */
fun launchWebpage(activity: Activity, url: String?) {
    if (url.isNullOrBlank()) return
    val full = if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
    startOrIgnore(activity, Intent(Intent.ACTION_VIEW, Uri.parse(full)))
}

private fun startOrIgnore(activity: Activity, intent: Intent) {
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No app can open it: the click does nothing.
    }
}
