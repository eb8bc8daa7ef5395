package common

import android.app.Activity
import app.rating.ImageLoader

/** Fails on a negative flag value and returns it otherwise. */
fun checkFlag(flag: Int): Int {
    require(flag >= 0) { "Flag must not be negative: $flag" }
    return flag
}

/** Hides the soft keyboard of [activity]. */
fun closeKeyboard(activity: Activity) = ImageLoader.hideKeyboard(activity)

/** True when [email] is not a well-formed email address (an empty one included). */
fun isNotValidEmail(email: CharSequence?): Boolean =
    email.isNullOrBlank() || ImageLoader.isInvalidEmail(email.trim())
