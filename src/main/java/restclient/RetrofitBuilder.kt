package restclient

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Collects what a Retrofit instance is made of; the factories are registered in list order, so
 * earlier ones are asked first.
 */
class RetrofitBuilder {
    var client: OkHttpClient? = null
    val converterFactories: MutableList<Converter.Factory> = ArrayList()
    val callAdapterFactories: MutableList<CallAdapter.Factory> = ArrayList()
    private var baseUrl: HttpUrl? = null

    /** Relative paths resolve against the last segment, so a missing trailing '/' is added. */
    fun baseUrl(url: String): RetrofitBuilder {
        baseUrl = (if (url.endsWith("/")) url else "$url/").toHttpUrl()
        return this
    }

    fun build(): Retrofit {
        val builder = Retrofit.Builder().baseUrl(checkNotNull(baseUrl) { "Base URL required." })
        client?.let { builder.client(it) }
        converterFactories.forEach { builder.addConverterFactory(it) }
        callAdapterFactories.forEach { builder.addCallAdapterFactory(it) }
        return builder.build()
    }
}
