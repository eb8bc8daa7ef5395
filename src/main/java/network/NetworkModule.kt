package network

import android.app.Application
import app.api.TokenApi
import app.db.orders.TokenManager
import com.app.tgtg.model.remote.user.requests.RefreshTokenRequest
import kotlinx.serialization.json.Json
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.util.concurrent.TimeUnit

class NetworkModule {
    val json: Json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
        encodeDefaults = true
        isLenient = true
    }

    companion object {
        /** Marker header of calls sent without the access token; it is removed before sending. */
        const val WITHOUT_AUTHORIZATION = "withoutAuthorization"
        private const val AUTHORIZATION = "Authorization"
        private const val BEARER = "Bearer "

        /**
         * A client that sends the access token of [tokenManager] with every call not marked
         * [WITHOUT_AUTHORIZATION]. With a [tokenApi], a 401 answer refreshes the tokens once and
         * repeats the call; the client that carries the TokenApi calls itself gets none.
         */
        @JvmStatic
        fun createClient(application: Application, tokenApi: TokenApi?, tokenManager: TokenManager): OkHttpClient {
            val builder = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor(application, tokenManager))
            if (tokenApi != null) builder.authenticator(TokenAuthenticator(tokenApi, tokenManager))
            return builder.build()
        }

        private fun headerInterceptor(application: Application, tokenManager: TokenManager) = Interceptor { chain ->
            val request = chain.request()
            val builder = request.newBuilder()
                .header("Accept", "application/json")
                .header("Accept-Language", application.resources.configuration.locales[0].toLanguageTag())
            if (request.header(WITHOUT_AUTHORIZATION) != null) {
                builder.removeHeader(WITHOUT_AUTHORIZATION)
            } else {
                tokenManager.accessToken?.let { builder.header(AUTHORIZATION, BEARER + it) }
            }
            chain.proceed(builder.build())
        }

        private fun Request.withToken(accessToken: String): Request =
            newBuilder().header(AUTHORIZATION, BEARER + accessToken).build()

        /** On a 401, gets new tokens with the refresh token and repeats the call once. */
        private class TokenAuthenticator(
            private val tokenApi: TokenApi,
            private val tokenManager: TokenManager,
        ) : Authenticator {
            private val lock = Any()

            override fun authenticate(route: Route?, response: Response): Request? {
                val request = response.request
                // A call sent without a token, or already repeated once, is not tried again.
                val sentToken = request.header(AUTHORIZATION)?.removePrefix(BEARER) ?: return null
                if (response.priorResponse != null) return null
                var refused = false
                val newToken = synchronized(lock) {
                    val current = tokenManager.accessToken
                    // Another call refreshed the tokens while this one was on its way.
                    if (current != null && current != sentToken) return@synchronized current
                    val refreshToken = tokenManager.refreshToken ?: return@synchronized null
                    try {
                        val tokens = tokenApi.refreshToken(RefreshTokenRequest(refreshToken))
                        val accessToken = tokens.accessToken
                        if (accessToken == null) {
                            null
                        } else {
                            tokenManager.saveTokens(
                                accessToken,
                                tokens.refreshToken ?: refreshToken,
                                tokens.accessTokenTtlSeconds
                            )
                            accessToken
                        }
                    } catch (e: ApiException) {
                        // The server no longer knows the refresh token: the session is over.
                        refused = e.code == 400 || e.code == 401 || e.code == 403
                        null
                    } catch (e: Exception) {
                        null
                    }
                }
                if (refused) tokenManager.logout()
                return newToken?.let { request.withToken(it) }
            }
        }
    }
}
