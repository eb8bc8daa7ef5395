package app.storeview2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** What a tap on the store page opens outside the app. */
sealed class LaunchIntentType {
    /** Google Maps at the store: found by [searchQuery] (else its coordinates) and its place id. */
    data class GoogleMaps(
        val latitude: Double,
        val longitude: Double,
        val placeId: String?,
        val name: String?,
        val searchQuery: String?,
    ) : LaunchIntentType()

    data class OpenUrl(val url: String?, val source: Source) : LaunchIntentType()

    enum class Source { STORE_VIEW, GET_DIRECTIONS }
}

private const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"

/** Opens [type] in its app when one is installed (Google Maps), else as a link; nothing happens when no app takes it. */
fun launchAppOrLink(context: Context, type: LaunchIntentType) {
    val intent = when (type) {
        is LaunchIntentType.GoogleMaps -> {
            val query = type.searchQuery ?: "${type.latitude},${type.longitude}"
            val uri = Uri.parse("https://www.google.com/maps/search/").buildUpon()
                .appendQueryParameter("api", "1")
                .appendQueryParameter("query", query)
            type.placeId?.let { uri.appendQueryParameter("query_place_id", it) }
            val maps = Intent(Intent.ACTION_VIEW, uri.build())
            maps.setPackage(GOOGLE_MAPS_PACKAGE)
            if (maps.resolveActivity(context.packageManager) == null) maps.setPackage(null)
            maps
        }
        is LaunchIntentType.OpenUrl -> {
            val url = type.url?.takeIf { it.isNotBlank() } ?: return
            Intent(Intent.ACTION_VIEW, Uri.parse(if (url.contains("://")) url else "https://$url"))
        }
    }
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No app takes it: the tap does nothing.
    }
}
