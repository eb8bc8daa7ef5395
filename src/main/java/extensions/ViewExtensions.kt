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
        var lastClick = 0L
        view.setOnClickListener { clicked ->
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= SINGLE_CLICK_INTERVAL_MS) {
                lastClick = now
                listener(clicked)
            }
        }
    }

    /** Hands every value of [liveData] to [observer] while [owner] is started. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun observe(liveData: androidx.lifecycle.LiveData<*>, owner: LifecycleOwner, observer: androidx.lifecycle.Observer<Any?>) {
        (liveData as androidx.lifecycle.LiveData<Any?>).observe(owner, observer)
    }

    /** Hands [view] to [action] on each click. */
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }

    /** Hands [view] to [action] on each click. */
    @JvmStatic
    fun onClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }

    /** Runs [action] on each click of [view]. */
    @JvmStatic
    fun setClickAction(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    /** Sets the given margins and keeps the others. */
    @JvmStatic
    @JvmOverloads
    fun updateMargins(view: View, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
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
    fun hasItems(collection: Collection<*>?): Boolean = isNotNullOrEmpty(collection)

    /** Runs [block] in the owner's lifecycle scope, so it is cancelled when the owner is destroyed. */
    @JvmStatic
    fun launchInLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch(block = block)
}

/** Hands this view to [action] on each click. */
fun View.onClick(action: (View) -> Unit) = ViewExtensions.onClick(this, action)

/** Runs [action] on each click of this view. */
fun View.setClickAction(action: () -> Unit) = ViewExtensions.setClickAction(this, action)
