package extensions

import android.os.SystemClock
import android.view.View

/** Like setOnClickListener, but a second tap within [intervalMs] of the last handled one is ignored. */
fun View.setSafeOnClickListener(intervalMs: Long = 600L, action: (View) -> Unit) {
    // Null before the first tap, which is always handled.
    var lastClick: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick?.let { now - it < intervalMs } != true) {
            lastClick = now
            action(view)
        }
    }
}
