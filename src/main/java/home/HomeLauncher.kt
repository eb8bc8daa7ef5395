package home

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.main.MainActivity
import common.MainAction

/** Replaces [activity] with the main screen, for screens that were opened on their own (from a link). */
object HomeLauncher {
    fun launch(activity: Activity, showDiscover: Boolean) {
        val intent = Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (showDiscover) intent.putExtra("ACTION", MainAction.FORCE_SHOW_DISCOVER)
        activity.startActivity(intent)
        activity.finish()
    }
}
