package repository

/** Runs one ApiService call and turns its outcome, or any exception it throws, into a Result. */
internal suspend fun <T> apiCall(call: suspend () -> network.Result<T>): Result<T> =
    runCatching { call().getOrThrow() }
