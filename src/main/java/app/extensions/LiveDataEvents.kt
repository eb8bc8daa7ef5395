package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.events.Event

/**
 * Observes one-shot values: an [Event] reaches [handler] only the first time it is seen; any
 * other value is handed on as it is.
 */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, handler: (T) -> Unit) {
    observe(owner) { value ->
        if (value is Event<*>) {
            if (value.getContentIfNotHandled() != null) handler(value)
        } else {
            handler(value)
        }
    }
}
