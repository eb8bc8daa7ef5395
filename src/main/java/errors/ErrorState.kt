package errors

sealed class ErrorState

/** Something went wrong that the user can only retry. */
object GenericError : ErrorState()

/** The host could not be reached (no connection). */
object NoInternetError : ErrorState()

/** No connection, as the favourites screen reports it. */
object NoInternet : ErrorState()

/** The server refused the call; the view offers an action (retry). */
object ActionItem : ErrorState()
