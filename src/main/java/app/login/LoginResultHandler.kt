package app.login

import app.events.Event
import app.login.state.LoginType
import app.login.state.SocialLoginData
import com.app.tgtg.activities.login.LoginViewModel
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import coroutines.CoroutineLauncher
import viewmodels.FragmentViewModelHelper

/**
 * The sign-in service's answer on the terms sheet: the account signs up with the country and
 * terms already taken; a cancelled sign-in gives the continue button back (status 4).
 */
class LoginResultHandler(val viewModel: LoginViewModel) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        signUp(SocialLoginData(LoginType.FACEBOOK, result.accessToken.token))
    }

    override fun onCancel() {
        viewModel.resultEvent.value = Event(OperationResult(OperationResult.CANCELLED))
    }

    override fun onError(error: FacebookException) {
        viewModel.errorEvent.value = Event(error)
    }

    fun signUp(data: SocialLoginData) {
        viewModel.socialLoginData = data
        CoroutineLauncher.launch(
            FragmentViewModelHelper.viewModelScope(viewModel),
            null,
            null,
            ContinueTermsCoroutine(viewModel, null),
            3
        )
    }
}
