// Stand-in for play-services-auth's GoogleSignInClient (Google sign-in), which this build does not
// have: it keeps the context and options the sign-in intent is built from, and always signs in
// through the Play services sign-in intent (implementation type 4).
package signin

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class GoogleSignInClient(val context: Context, val options: GoogleSignInOptions) {
    fun implementationType(): Int = 4
}
