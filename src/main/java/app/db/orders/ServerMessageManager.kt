package app.db.orders

/**
 * Holds the message the server sent for the app (an informative page or one that blocks the app)
 * and tells the current screen's [listener] whether there is one to show.
 */
class ServerMessageManager {
    class Message(val openMessageUrl: String?, val blockApp: Boolean)

    var listener: ((Boolean) -> Unit)? = null

    private var message: Message? = null

    val blockApp: Boolean
        get() = message?.blockApp == true

    val showMessage: Boolean
        get() = message != null

    fun currentMessage(): Message = message ?: throw IllegalStateException("No server message")

    /** Stores the server's message, or clears it with null, and notifies [listener]. */
    fun update(newMessage: Message?) {
        message = newMessage
        listener?.invoke(newMessage != null)
    }

    companion object {
        @JvmStatic
        val instance = ServerMessageManager()
    }
}
