package app.login.social

import android.app.Activity
import app.login.LoginResultHandler
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import signin.GoogleSignInClient

/** Google sign-in from [activity]: its answer comes back to the activity with request code 4321. */
class GoogleSignInHelper(val activity: Activity) {
    var callback: LoginResultHandler? = null

    val googleSignInClient = GoogleSignInClient(
        activity,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
    )
}
