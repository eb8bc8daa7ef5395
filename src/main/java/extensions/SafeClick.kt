package extensions

import android.os.SystemClock
import android.view.View

/** Like setOnClickListener, but a second tap within [intervalMs] of the last handled one is ignored. */
fun View.setSafeOnClickListener(intervalMs: Long = 600L, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= intervalMs) {
            lastClick = now
            action(view)
        }
    }
}
