package login

import android.content.Context
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton

/** Facebook login through [loginButton]: the SDK's results go through [callbackManager] to [callback]. */
class FacebookLoginHelper(context: Context, val loginButton: LoginButton) {
    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    var callback: FacebookCallback<LoginResult>? = null
        set(value) {
            field = value
            if (value != null) loginButton.registerCallback(callbackManager, value)
        }
}
