/*
 * Turns a ShareTarget into a text/plain send intent and starts it from the held Activity. Buttons
 * call share on click, and share reads shareText only at that moment, so the text can be set after
 * the buttons are made.
 */
package sharing

import android.app.Activity
import android.content.Intent
import android.widget.Button
import androidx.annotation.DrawableRes

/** Builds share buttons that send [shareText] to one app, or to the system chooser. */
class SharingManager(val context: Activity) {
    var shareText: String? = null

    fun isInstalled(target: ShareTarget): Boolean {
        // GENERIC has no package and goes through the system chooser, so it counts as installed.
        val packageName = target.packageName ?: return true
        return context.packageManager.getLaunchIntentForPackage(packageName) != null
    }

    fun createShareButton(target: ShareTarget, @DrawableRes background: Int): Button =
        Button(context).apply {
            setBackgroundResource(background)
            contentDescription = target.name.lowercase()
            setOnClickListener { share(target) }
        }

    fun share(target: ShareTarget) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareText ?: "")
            target.packageName?.let { setPackage(it) }
        }
        // A targeted intent needs its app to be present, or startActivity throws
        // ActivityNotFoundException; isInstalled can tell this beforehand.
        context.startActivity(if (target.packageName == null) Intent.createChooser(send, null) else send)
    }
}
