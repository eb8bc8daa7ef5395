package network

import java.io.IOException

/**
 * A call that reached the server without a usable answer. [code] is the HTTP status; [isEmpty]
 * is set when the server answered successfully but sent no body.
 */
open class ApiException(
    message: String?,
    val code: Int,
    val isEmpty: Boolean = false,
) : IOException(message)

/** The server answered with an HTTP error status; [error] is its decoded error body, if any. */
class ErrorApiException(code: Int, val error: ApiError?) :
    ApiException(error?.message ?: error?.code ?: "HTTP $code", code)
