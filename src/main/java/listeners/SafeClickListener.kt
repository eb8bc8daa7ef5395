package listeners

import android.os.SystemClock
import android.view.View

/** Click listener that ignores taps coming within 500 ms of the last handled one. */
class SafeClickListener(private val onSafeClick: (View) -> Unit) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < 500L) return
        lastClick = now
        onSafeClick(v)
    }
}
