package network

/**
 * The outcome of one ApiService call: the decoded body, or the failure that stopped it. Calls
 * returning a Result never throw for HTTP or I/O errors; the failure is carried here instead.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()

    data class Failure(val exception: Throwable) : Result<Nothing>()

    fun getOrThrow(): T = when (this) {
        is Success -> value
        is Failure -> throw exception
    }

    inline fun onSuccess(action: (T) -> Unit): Result<T> {
        if (this is Success) action(value)
        return this
    }

    inline fun onFailure(action: (Throwable) -> Unit): Result<T> {
        if (this is Failure) action(exception)
        return this
    }
}
