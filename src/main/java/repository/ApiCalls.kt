package repository

import kotlin.coroutines.cancellation.CancellationException

/** Runs one ApiService call and turns its outcome, or any exception it throws other than cancellation, into a Result. */
internal suspend fun <T> apiCall(call: suspend () -> network.Result<T>): Result<T> =
    runCatching { call().getOrThrow() }.onFailure { if (it is CancellationException) throw it }
