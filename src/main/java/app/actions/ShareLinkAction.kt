package app.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Shares a link through the system share sheet; [kind] 16 shares a referral coupon [code]. */
class ShareLinkAction(private val activity: Activity, private val kind: Int, private val code: String) : (Uri) -> Unit {
    override fun invoke(link: Uri) {
        val text = if (kind == 16) "$code\n$link" else link.toString()
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
