/*
 * Wraps one Json instance: it looks up serializers by reflected type, decodes response bodies into
 * objects and encodes objects into request bodies.
 */
package jsonconverter

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import java.lang.reflect.Type

/** Reads and writes HTTP bodies with one [Json] format. */
class JsonSerializerAdapter(private val json: Json) {

    /**
     * The cast to Any? lets the factory hold one serializer type for any body.
     */
    @Suppress("UNCHECKED_CAST")
    fun serializer(type: Type): KSerializer<Any?> = json.serializersModule.serializer(type) as KSerializer<Any?>

    /**
     * Reads the whole body into a string before decoding.
     */
    fun <T> fromResponseBody(loader: DeserializationStrategy<T>, body: ResponseBody): T =
        json.decodeFromString(loader, body.string())

    fun <T> toRequestBody(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody =
        json.encodeToString(saver, value).toRequestBody(contentType)
}
