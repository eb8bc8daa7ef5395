package converters

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Looks at a response before the body converter after it: an answer whose Content-Length is 0,
 * or whose body turns out empty, is passed on as no body instead of failing to parse.
 */
class HeaderInterceptor : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val next = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
        return Converter<ResponseBody, Any?> { body ->
            if (body.contentLength() == 0L || body.source().exhausted()) {
                body.close()
                null
            } else {
                next.convert(body)
            }
        }
    }
}
