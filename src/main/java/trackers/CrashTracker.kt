/*
 * Keeps the last twenty breadcrumbs and logs them with each reported exception. Both methods lock
 * the instance.
 */
package trackers

import android.content.Context
import android.util.Log

/** Keeps a breadcrumb trail of recent events and reports exceptions with it, to Logcat. */
class CrashTracker(private val context: Context) {
    private val breadcrumbs = ArrayDeque<String>()

    @Synchronized
    fun addBreadcrumb(message: String) {
        // Once the deque holds 20, the oldest entry is dropped first, so the 21st message pushes
        // out the 1st.
        if (breadcrumbs.size == MAX_BREADCRUMBS) breadcrumbs.removeFirst()
        breadcrumbs.addLast(message)
    }

    @Synchronized
    fun recordException(throwable: Throwable) {
        Log.e(TAG, "${context.packageName} non-fatal, last events: $breadcrumbs", throwable)
    }

    companion object {
        private const val TAG = "CrashTracker"
        private const val MAX_BREADCRUMBS = 20

        /**
         * Reads the instance from the app component's provider; the cast fails if that provider
         * returns another type.
         */
        @JvmStatic
        fun getInstance(): CrashTracker =
            com.app.tgtg.MainApplication.instance.component.crashTrackerProvider.get() as CrashTracker
    }
}
