package app.util

/** Receives one value, such as the view that was clicked or the animator that ended. */
fun interface ValueConsumer {
    fun accept(param: Any)
}
