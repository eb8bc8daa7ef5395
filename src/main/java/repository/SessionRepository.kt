/*
 * Runs login, sign-up and logout calls against the API; apart from logout, these return
 * network.Result straight from ApiService instead of going through apiCall. Each successful login
 * or sign-up that carries a LoginResponse stores its tokens in tokenManager and its startup data
 * in checkoutConfigHolder.
 */
package repository

import android.content.Context
import app.api.ApiService
import app.db.orders.TokenManager
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.LoginResponse

class SessionRepository(
    private val context: Context,
    private val api: ApiService,
    private val tokenManager: TokenManager,
    private val checkoutConfigHolder: CheckoutConfigHolder,
) {
    /**
     * Any exception from the call becomes a failed Result; tokenManager is not touched here.
     */
    suspend fun logout(): Result<Unit> = runCatching { api.logout() }

    /** Asks the server to mail a login PIN to [email]; state WAIT for a known user, TERMS for a new one. */
    suspend fun requestLoginEmail(email: String): network.Result<EmailAuthenticateResponse> =
        api.authByEmail(EmailAuthenticateRequest(email))

    suspend fun loginByPin(email: String, pin: String): network.Result<LoginResponse> =
        api.authByRequestPin(AuthByRequestPinRequest(email, pin)).onSuccess { keepTokens(it) }

    suspend fun signUpByThirdParty(request: SignUpByThirdPartyRequest): network.Result<LoginResponse> =
        api.signUpByThirdParty(request).onSuccess { keepTokens(it) }

    suspend fun loginByThirdParty(request: LoginByThirdPartyRequest): network.Result<LoginResponse> =
        api.loginByThirdParty(request).onSuccess { keepTokens(it) }

    /**
     * Tokens are kept only when the response includes a login; with login null nothing is stored.
     */
    suspend fun signUpByEmail(request: SignUpByEmailRequest): network.Result<EmailSignupResponse> =
        api.signUpByEmail(request).onSuccess { response -> response.login?.let { keepTokens(it) } }

    private fun keepTokens(login: LoginResponse) {
        // Both tokens must be non-null, as the non-null assertion throws otherwise; the lifetime
        // is passed in seconds.
        tokenManager.saveTokens(login.accessToken!!, login.refreshToken!!, login.accessTokenTtlSeconds)
        // Stored after the tokens, from the same login response.
        checkoutConfigHolder.keepStartup(login.startupData)
    }
}
