/*
 * Makes Retrofit calls declared as Call<Result<T>> report every outcome as a Result instead of an
 * exception. The factory matches that return type, the adapter asks Retrofit to read T, and
 * ResultCall maps each answer. An answer outside 2xx becomes a Failure with the HTTP code and,
 * when it can be parsed, an ApiError. A transport failure becomes a Failure holding the throwable.
 */
package adapters

import network.ApiError
import network.ApiException
import network.ErrorApiException
import network.Result
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Suspend calls returning Result<T> always complete, with Result.Success or Result.Failure (an [ApiException] or I/O error).
 */
class ResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A suspend fun returning Result<T> reaches the factories as Call<Result<T>>.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        // For example, Call<Result<User>> gives resultType Result<User> and bodyType User. A plain
        // Call<User> returns null, so other factories handle it.
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        // Without an ApiError converter, errors still map to failures, just with no parsed body.
        val errorConverter = try {
            retrofit.responseBodyConverter<ApiError>(ApiError::class.java, arrayOf())
        } catch (e: IllegalArgumentException) {
            null
        }
        return ResultCallAdapter<Any>(bodyType, errorConverter)
    }

    private class ResultCallAdapter<T>(
        private val bodyType: Type,
        private val errorConverter: Converter<ResponseBody, ApiError>?,
    ) : CallAdapter<T, Call<Result<T>>> {
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Call<Result<T>> = ResultCall(call, bodyType, errorConverter)
    }

    private class ResultCall<T>(
        private val delegate: Call<T>,
        private val bodyType: Type,
        private val errorConverter: Converter<ResponseBody, ApiError>?,
    ) : Call<Result<T>> {

        override fun enqueue(callback: Callback<Result<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Both paths report through onResponse inside a success wrapper, so the
                    // caller's callback never receives onFailure.
                    callback.onResponse(this@ResultCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    callback.onResponse(this@ResultCall, Response.success(Result.Failure(t)))
                }
            })
        }

        /**
         * Only IOException is caught here. Other exceptions from execute propagate, unlike
         * enqueue, which wraps any throwable.
         */
        override fun execute(): Response<Result<T>> {
            val result = try {
                toResult(delegate.execute())
            } catch (e: IOException) {
                Result.Failure(e)
            }
            return Response.success(result)
        }

        @Suppress("UNCHECKED_CAST")
        private fun toResult(response: Response<T>): Result<T> {
            if (!response.isSuccessful) {
                // If the error body cannot be converted, that failure is swallowed. The result is
                // still an ErrorApiException with the code and a null error.
                val error = response.errorBody()?.let { body ->
                    try {
                        errorConverter?.convert(body)
                    } catch (e: Exception) {
                        null
                    }
                }
                return Result.Failure(ErrorApiException(response.code(), error))
            }
            val body = response.body()
            return when {
                // An empty 2xx body for any other type fails with isEmpty set, for example HTTP
                // 204 on Result<User>.
                body != null -> Result.Success(body)
                // A call that only wants the raw body gets an empty one.
                bodyType == ResponseBody::class.java -> Result.Success(ByteArray(0).toResponseBody() as T)
                else -> Result.Failure(ApiException("Empty answer, HTTP ${response.code()}", response.code(), isEmpty = true))
            }
        }

        /**
         * Clones the delegate so the copy can run afresh with the same body type and converter.
         */
        override fun clone(): Call<Result<T>> = ResultCall(delegate.clone(), bodyType, errorConverter)

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
