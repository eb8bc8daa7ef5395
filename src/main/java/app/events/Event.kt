package app.events

/** A value delivered through LiveData that is to be handled once. */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /** The content, or null when it was already handled. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
