package storesignup

import android.app.Activity
import common.closeKeyboard

/** Hides the keyboard of [activity]; a fragment that is not attached passes null and nothing happens. */
fun hideKeyboard(activity: Activity?) {
    if (activity != null) closeKeyboard(activity)
}
