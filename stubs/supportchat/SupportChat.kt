// Stands in for the support chat service, which can't be reached here: "chat with us" opens the chat page in the
// app's web view.
package supportchat

import android.app.Activity
import com.app.tgtg.R
import navigation.WebPageDialog

object SupportChat {
    fun open(activity: Activity) =
        WebPageDialog.show(activity, "https://www.app.example/support/chat", activity.getString(R.string.helpdesk_live_chat))
}
