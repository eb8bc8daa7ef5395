/*
 * Callback whose behaviour depends on mode. In mode 0 it receives a Boolean from
 * ServerMessageManager and opens ServerMessageActivity; in any other mode it receives an
 * AppUpdateInfo from Play's update task and may start the update flow. BaseUpdateActivity creates
 * one of each, and request code 1268 links the update flow to its onActivityResult.
 */
package app.main

import android.content.Intent
import android.content.IntentSender
import app.db.orders.ServerMessageManager
import com.app.tgtg.activities.ServerMessageActivity
import com.google.android.play.core.appupdate.AppUpdateInfo

class UpdateResultHandler(
    val activity: BaseUpdateActivity,
    val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (mode) {
            // Shows the server message when the flag is set
            0 -> {
                // p1 must be a Boolean here; false does nothing.
                if (p1 as Boolean) {
                    try {
                        // Skipped when the current screen is ServerMessageActivity itself, so
                        // another copy is not opened on top of it.
                        if (activity !is ServerMessageActivity) {
                            val manager = ServerMessageManager.instance
                            if ((manager.blockApp || manager.showMessage) == true) {
                                val intent = Intent(activity, ServerMessageActivity::class.java)
                                intent.putExtra("MESSAGE_URL", manager.currentMessage().openMessageUrl)
                                intent.putExtra("BLOCK_APP", manager.blockApp)

                                // When the app is blocked, the message screen starts without a
                                // result, and only after the update info request succeeds.
                                // Otherwise it starts for a result with code 911. Any exception
                                // here is caught and ignored, which leaves the current screen
                                // unchanged.
                                if (manager.blockApp) {
                                    activity.updateManager.appUpdateInfo.addOnSuccessListener {
                                        activity.startActivity(intent)
                                    }
                                } else {
                                    activity.startActivityForResult(intent, 911)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            // Resumes an in-app update that is already in progress
            else -> {
                // Any non-zero mode casts p1 to AppUpdateInfo, so a value of another type throws
                // ClassCastException.
                val info = p1 as AppUpdateInfo
                if (info.updateAvailability() == 3) {
                    try {
                        activity.updateManager.startUpdateFlowForResult(
                            info,
                            1,
                            activity,
                            1268
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // A failed launch is only logged, and the activity stays open.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
