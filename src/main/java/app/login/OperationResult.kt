package app.login

/**
 * The outcome of a sign-in step: [status] SUCCESS or ERROR; on an error [code] tells which one
 * (TOO_MANY_ATTEMPTS, WRONG_PIN...) and [message] is the text to show, if any; [messageRes] is the
 * app's own text for it.
 */
data class OperationResult(
    val status: Int,
    val code: Int = 0,
    val message: String? = null,
    val messageRes: Int? = null,
) {
    companion object {
        const val SUCCESS = 1
        const val ERROR = 2
        const val CANCELLED = 4

        const val WRONG_PIN = 1
        const val TOO_MANY_ATTEMPTS = 8
    }
}
