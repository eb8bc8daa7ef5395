package network

import kotlinx.serialization.Serializable

/** The error body the backend sends with an HTTP error status. */
@Serializable
data class ApiError(
    val code: String? = null,
    val message: String? = null,
)
