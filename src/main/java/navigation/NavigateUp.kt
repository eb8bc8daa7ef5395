package navigation

import android.app.Activity
import com.app.tgtg.R

/**
 * Leaves the screen the way its up and back buttons do: a screen that is the only one of its task
 * opens the main screen first, unless [forceActivityClose] asks to just close it. With [animate]
 * the screen slides out to the right.
 */
fun Activity.navigateUp(forceActivityClose: Boolean = false, animate: Boolean = true) {
    if (isTaskRoot && !forceActivityClose) {
        WebPageDialog.open(this, false)
        return
    }
    finish()
    if (animate) {
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }
}
