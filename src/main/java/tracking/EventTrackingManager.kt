/*
 * Sends each analytics event to four trackers: analytics as an event or screen view, crash as a
 * breadcrumb, log as a line, and metrics as a count. Every overload here ends in trackEvent except
 * setNewsletterConsent and recordException. Each new instance replaces the static one.
 */
package tracking

import app.db.orders.AuthRepository
import trackers.AnalyticsTracker
import trackers.CrashTracker
import trackers.LogTracker
import trackers.MetricsTracker

/**
 * Parameter keys may be [AnalyticsParam]s or strings; enums are recorded by their tracking names.
 */
class EventTrackingManager(
    private val analyticsTracker: AnalyticsTracker,
    private val crashTracker: CrashTracker,
    private val logTracker: LogTracker,
    private val metricsTracker: MetricsTracker,
    private val authRepository: AuthRepository,
) {
    init {
        // The last instance built wins. Reading instance before any instance is built throws
        // UninitializedPropertyAccessException.
        instance = this
    }

    val provider: AnalyticsTracker get() = analyticsTracker

    fun trackEvent(event: AnalyticsEvent, params: Map<*, Any?>? = null) {
        val properties = linkedMapOf<String, Any?>()
        // Keys and values are converted before they are stored. When two keys end up with the same
        // name, the later value is kept, and the map keeps insertion order.
        params?.forEach { (key, value) -> properties[nameOf(key)] = valueOf(value) }
        if (event.isScreen) {
            analyticsTracker.logScreen(event.trackingName, properties)
        } else {
            analyticsTracker.logEvent(event.trackingName, properties)
        }
        crashTracker.addBreadcrumb(event.trackingName)
        logTracker.log("${event.trackingName} $properties")
        metricsTracker.increment(event.trackingName)
    }

    fun trackEvent(event: AnalyticsEvent, param: AnalyticsParam, value: Any?) =
        trackEvent(event, mapOf(param to value))

    fun trackSimpleEvent(event: AnalyticsEvent) = trackEvent(event, null)

    fun setNewsletterConsent(granted: Boolean) = analyticsTracker.setUserAttributes(mapOf("newsletter_consent" to granted))

    fun logEvent(event: AnalyticsEvent) = trackEvent(event, null)

    fun trackScreen(event: AnalyticsEvent, params: Map<*, Any?>? = null) = trackEvent(event, params)

    fun trackScreenEvent(event: AnalyticsEvent) = trackScreen(event)

    fun track(event: AnalyticsEvent, params: Map<*, Any?>? = null) = trackEvent(event, params)

    fun track(event: AnalyticsEvent, param: AnalyticsParam, value: Any?) = trackEvent(event, param, value)

    fun recordException(throwable: Throwable) = crashTracker.recordException(throwable)

    /**
     * A null key becomes the string "null".
     */
    private fun nameOf(key: Any?): String = when (key) {
        is AnalyticsParam -> key.trackingName
        else -> key.toString()
    }

    /**
     * AnalyticsParam is tested before Enum, so an AnalyticsParam value gets its tracking name even
     * if it is an enum. AnalyticsEvent.SCREEN_MENU as a value is recorded as "SCREEN_MENU".
     */
    private fun valueOf(value: Any?): Any? = when (value) {
        is AnalyticsParam -> value.trackingName
        is Enum<*> -> value.name
        else -> value
    }

    companion object {
        /** For views that are not injected. */
        lateinit var instance: EventTrackingManager
    }
}
