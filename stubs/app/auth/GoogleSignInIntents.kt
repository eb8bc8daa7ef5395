// Stand-in for play-services-auth's internal sign-in intent builder (Google sign-in), which this
// build does not have: the intent names the Google sign-in action and carries the options.
package app.auth

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

object GoogleSignInIntents {
    val logger = Logger("GoogleSignInCommon")

    fun createSignInIntent(context: Context, options: GoogleSignInOptions): Intent =
        Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.packageName).putExtra("config", options)

    class Logger(private val tag: String) {
        fun debug(message: String) {
            Log.d(tag, message)
        }
    }
}
