package responses

import network.ApiError
import network.ApiException
import network.ErrorApiException
import network.Result
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Adapts blocking calls declared as returning the body itself: the call runs on the calling
 * thread and an HTTP error or an empty answer is thrown as an [ApiException]. Calls returning Call
 * (suspend functions among them) or Result are left to the other factories.
 */
class ErrorResponseFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType == Call::class.java || rawType == Result::class.java) return null
        val errorConverter = try {
            retrofit.responseBodyConverter<ApiError>(ApiError::class.java, arrayOf())
        } catch (e: IllegalArgumentException) {
            null
        }
        return BodyCallAdapter(returnType, errorConverter)
    }

    private class BodyCallAdapter(
        private val bodyType: Type,
        private val errorConverter: Converter<ResponseBody, ApiError>?,
    ) : CallAdapter<Any, Any> {
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<Any>): Any {
            val response = call.execute()
            if (!response.isSuccessful) {
                val error = response.errorBody()?.let { body ->
                    try {
                        errorConverter?.convert(body)
                    } catch (e: Exception) {
                        null
                    }
                }
                throw ErrorApiException(response.code(), error)
            }
            return response.body()
                ?: throw ApiException("Empty answer, HTTP ${response.code()}", response.code(), isEmpty = true)
        }
    }
}
