/*
 * Connects kotlinx.serialization to Retrofit. For each request or response type, it asks the
 * adapter for a serializer and, if one exists, returns a converter that delegates the work to the
 * adapter. Returning null lets Retrofit try the next factory.
 */
package jsonconverter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Converts request and response bodies of @Serializable types with kotlinx.serialization. A type
 * without a serializer is left to the other factories.
 */
class JsonConverterFactory(
    private val contentType: MediaType,
    private val serializer: JsonSerializerAdapter,
) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // body.use closes the response body after reading, even when decoding throws.
        val loader = serializerOrNull(type) ?: return null
        return Converter<ResponseBody, Any?> { body -> body.use { serializer.fromResponseBody(loader, it) } }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val saver = serializerOrNull(type) ?: return null
        return Converter<Any?, RequestBody> { value -> serializer.toRequestBody(contentType, saver, value) }
    }

    /**
     * A failed lookup throws SerializationException or IllegalArgumentException; both mean no
     * serializer, so they become null rather than an error.
     */
    private fun serializerOrNull(type: Type): KSerializer<Any?>? =
        try {
            serializer.serializer(type)
        } catch (e: SerializationException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
}
