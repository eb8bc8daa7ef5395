package app.navigation

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.main.MainActivity
import common.MainAction

/** Opens the main screen on [destination]; with [clearStack] the screens below are closed. */
class DestinationBuilder(private val activity: Activity) {
    var destination: Destination? = null
    var clearStack = false
    /** The main screen's "ACTION" extra, for [start]. */
    var action: MainAction? = null
    /** Whether [start] closes the calling screen. */
    var finishCurrent = false

    fun navigate() {
        val intent = Intent(activity, MainActivity::class.java)
        if (destination == Destination.DISCOVER) {
            intent.putExtra("ACTION", MainAction.FORCE_SHOW_DISCOVER)
        }
        if (clearStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.startActivity(intent)
    }

    /** Opens the main screen with [action]; with [finishCurrent] the calling screen closes. */
    fun start() {
        val intent = Intent(activity, MainActivity::class.java)
        action?.let { intent.putExtra("ACTION", it) }
        if (clearStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.startActivity(intent)
        if (finishCurrent) activity.finish()
    }
}
