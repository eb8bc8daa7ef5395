package app.discover.views

/** A screen part that shows a loader while it waits; ActionConsumer kind 9 takes the loader down. */
interface AnalyticsEvent {
    fun dismissLoader()

    companion object {
        @JvmStatic
        fun dismissLoader(target: AnalyticsEvent) = target.dismissLoader()
    }
}
