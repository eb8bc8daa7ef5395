package common

import android.app.Activity
import android.content.Context
import android.util.Patterns
import android.view.inputmethod.InputMethodManager

/** Fails on a negative flag value and returns it otherwise. */
fun checkFlag(flag: Int): Int {
    require(flag >= 0) { "Flag must not be negative: $flag" }
    return flag
}

/** Hides the soft keyboard from the activity's focused view, if any. */
fun closeKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/** True when [email] is not a well-formed email address (an empty one included). */
fun isNotValidEmail(email: CharSequence?): Boolean =
    email.isNullOrBlank() || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
