package com.app.tgtg

import backend.BackendServer
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.coroutines.runBlocking

/** Signs [email] in through the app's API client with the mailed PIN and keeps the tokens the way the app does. */
fun BackendServer.signIn(app: MainApplication, email: String) = runBlocking {
    val api = app.component.apiServiceProvider.get()
    api.authByEmail(EmailAuthenticateRequest(email)).getOrThrow()
    val tokens = api.authByRequestPin(AuthByRequestPinRequest(email, lastPinFor(email)!!)).getOrThrow()
    app.component.tokenManagerProvider.get()
        .saveTokens(tokens.accessToken!!, tokens.refreshToken!!, tokens.accessTokenTtlSeconds)
}
