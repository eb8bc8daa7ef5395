package app.login.social

import android.app.Activity
import android.content.Intent
import app.login.LoginResultHandler
import app.login.state.LoginType
import app.login.state.SocialLoginData
import com.app.tgtg.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/** Google sign-in from [activity]: its answer comes back to the activity with request code 4321. */
class GoogleSignInHelper(val activity: Activity) {
    var callback: LoginResultHandler? = null

    val googleSignInClient = GoogleSignIn.getClient(
        activity,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
            .requestServerAuthCode(activity.getString(R.string.default_web_client_id)).build()
    )

    /** The sign-in screen's answer: the account's code goes on to [callback]; no account counts as cancelled. */
    fun onSignInResult(data: Intent?) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        val code = if (task.isSuccessful) task.result.serverAuthCode else null
        if (code == null) {
            callback?.onCancel()
        } else {
            callback?.signIn(SocialLoginData(LoginType.GOOGLE, code, task.result.displayName))
        }
    }
}
