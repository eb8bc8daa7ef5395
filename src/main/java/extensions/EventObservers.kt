package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.events.Event

/** Observes one-shot events: each event's content reaches [handler] once. */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, handler: (T) -> Unit) {
    observe(owner) { event -> event?.getContentIfNotHandled()?.let(handler) }
}
