/*
 * View and lifecycle helpers callable from Java as statics: debounced click listeners, untyped
 * LiveData observing, partial margin updates and coroutine launching in a lifecycle scope. The
 * extension at the end routes to the static click setter.
 */
package extensions

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object ViewExtensions {
    private const val SINGLE_CLICK_INTERVAL_MS = 500L

    /** A click listener that ignores taps coming within 500 ms of the last handled one. */
    @JvmStatic
    fun setOnSingleClickListener(view: View, listener: (View) -> Unit) {
        // Per-listener state captured by the lambda. Starting at 0 means the first tap passes
        // unless the device booted under 500 ms ago.
        var lastClick = 0L
        view.setOnClickListener { clicked ->
            val now = SystemClock.elapsedRealtime()
            // For example, after a tap handled at 1000 ms, a tap at 1400 ms is dropped and one at
            // 1500 ms passes. Dropped taps do not move lastClick.
            if (now - lastClick >= SINGLE_CLICK_INTERVAL_MS) {
                lastClick = now
                listener(clicked)
            }
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun observe(liveData: androidx.lifecycle.LiveData<*>, owner: LifecycleOwner, observer: androidx.lifecycle.Observer<Any?>) {
        (liveData as androidx.lifecycle.LiveData<Any?>).observe(owner, observer)
    }

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }

    /** Sets the given margins and keeps the others. */
    @JvmStatic
    @JvmOverloads
    fun updateMargins(view: View, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        // Views whose layout params carry no margins are left unchanged.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(
            left ?: params.leftMargin,
            top ?: params.topMargin,
            right ?: params.rightMargin,
            bottom ?: params.bottomMargin,
        )
        view.layoutParams = params
    }

    @JvmStatic
    fun isNotNullOrEmpty(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()

    @JvmStatic
    fun launchInLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch(block = block)
}

fun View.setOnClick(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)
