package listeners

import android.os.SystemClock
import android.view.View

/** Click listener that ignores taps coming within 500 ms of the last handled one. */
class SafeClickListener(private val onSafeClick: (View) -> Unit) : View.OnClickListener {
    /** When the last tap was handled; null before the first, which is always handled. */
    private var lastClick: Long? = null

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick?.let { now - it < 500L } == true) return
        lastClick = now
        onSafeClick(v)
    }
}
