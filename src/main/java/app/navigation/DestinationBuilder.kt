package app.navigation

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.main.MainActivity
import common.MainAction

/** Opens the main screen on [destination]; with [clearStack] the screens below are closed. */
class DestinationBuilder(private val activity: Activity) {
    var destination: Destination? = null
    var clearStack = false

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
}
