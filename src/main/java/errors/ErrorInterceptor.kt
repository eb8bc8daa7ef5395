package errors

import kotlinx.serialization.json.Json
import network.ApiError
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads the error body of a failed call into an [ApiError]. A body that is not the JSON error
 * object keeps its text as the message; an empty one gives an ApiError without fields.
 */
class ErrorInterceptor private constructor() : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, ApiError>? {
        if (type != ApiError::class.java) return null
        return Converter { body -> parse(body.use { it.string() }) }
    }

    private fun parse(text: String): ApiError {
        if (text.isBlank()) return ApiError()
        return try {
            json.decodeFromString(ApiError.serializer(), text)
        } catch (e: IllegalArgumentException) {
            ApiError(message = text)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorInterceptor()

        private val json = Json { ignoreUnknownKeys = true }
    }
}
