package app.api

import com.app.tgtg.model.remote.user.requests.RefreshTokenRequest
import com.app.tgtg.model.remote.user.response.LoginResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import java.io.IOException

/** Token refresh, called by the HTTP client's authenticator (a blocking call on OkHttp's thread). */
interface TokenApi {

    /** Throws an ApiException when the server refuses the refresh token. */
    @Throws(IOException::class)
    @Headers("withoutAuthorization: true")
    @POST("api/auth/v4/token/refresh")
    fun refreshToken(@Body request: RefreshTokenRequest): LoginResponse
}
