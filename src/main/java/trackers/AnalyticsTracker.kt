/*
 * Records events and user attributes in memory and writes each event to Logcat with the package
 * name.
 */
package trackers

import android.content.Context
import android.util.Log
import java.util.Collections

/** Records analytics events locally, to Logcat and to an in-memory log. */
class AnalyticsTracker(private val context: Context) {
    data class Event(val name: String, val properties: Map<String, Any?>)

    /**
     * The list synchronizes only single calls; iterating over it needs a synchronized block on the
     * list.
     */
    val events: MutableList<Event> = Collections.synchronizedList(mutableListOf())

    fun logEvent(name: String, properties: Map<String, Any?>) {
        events.add(Event(name, properties))
        Log.d(TAG, "${context.packageName} event $name $properties")
    }

    /** Sent along with later events. */
    val userAttributes: MutableMap<String, Any?> = Collections.synchronizedMap(linkedMapOf())

    /**
     * AnalyticsParam keys become their trackingName, and other keys their toString. A key that is
     * already present is overwritten.
     */
    fun setUserAttributes(attributes: Map<*, Any?>) {
        attributes.forEach { (key, value) ->
            userAttributes[if (key is tracking.AnalyticsParam) key.trackingName else key.toString()] = value
        }
    }

    fun logScreen(name: String, properties: Map<String, Any?>) {
        // The name gets a prefix: "screen_menu" is stored and logged as "screen_view:screen_menu".
        logEvent("screen_view:$name", properties)
    }

    private companion object {
        const val TAG = "AnalyticsTracker"
    }
}
