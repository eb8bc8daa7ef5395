/*
 * Keeps a counter per name in a concurrent map and logs each new count at verbose level.
 */
package trackers

import android.content.Context
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Counts how often each event was tracked. */
class MetricsTracker(private val context: Context) {
    private val counters = ConcurrentHashMap<String, AtomicInteger>()

    fun increment(name: String): Int {
        // getOrPut on a concurrent map keeps one counter per name even when first calls race. The
        // first call for a name returns 1, and the second returns 2.
        val count = counters.getOrPut(name) { AtomicInteger() }.incrementAndGet()
        Log.v(TAG, "${context.packageName} $name=$count")
        return count
    }

    /**
     * A name that was never incremented reads 0.
     */
    fun count(name: String): Int = counters[name]?.get() ?: 0

    private companion object {
        const val TAG = "MetricsTracker"
    }
}
