package state

/** A value posted to the UI once; [getContentIfNotHandled] returns it only the first time. */
class ViewState<out T>(val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
