package login

import com.facebook.CallbackManager

/** Holds the Facebook SDK's callback manager that login results are forwarded to. */
class FacebookLoginHelper {
    val callbackManager: CallbackManager = CallbackManager.Factory.create()
}
