package handlers

import app.callbacks.ActionConsumer

/** End action that runs the ActionConsumer branch of the given kind on target. */
class EndActionHandler(private val kind: Int, private val target: Any?) : () -> Unit {
    override fun invoke() {
        ActionConsumer(kind, target).accept(null)
    }
}
