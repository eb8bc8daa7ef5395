package app.login

import androidx.lifecycle.viewModelScope
import app.events.Event
import app.login.state.LoginType
import app.login.state.SocialLoginData
import com.app.tgtg.activities.login.LoginViewModel
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import kotlinx.coroutines.launch

/**
 * The sign-in service's answer on the terms sheet: the account logs in, or, when it has no user yet,
 * goes on to sign up; a cancelled sign-in gives the continue button back (status 4).
 */
class LoginResultHandler(val viewModel: LoginViewModel) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        signIn(SocialLoginData(LoginType.FACEBOOK, result.accessToken.token))
    }

    override fun onCancel() {
        viewModel.resultEvent.value = Event(OperationResult(OperationResult.CANCELLED))
    }

    override fun onError(error: FacebookException) {
        viewModel.errorEvent.value = Event(error)
    }

    fun signIn(data: SocialLoginData) {
        viewModel.socialLoginData = data
        viewModel.viewModelScope.launch { viewModel.loginByThirdParty() }
    }
}
