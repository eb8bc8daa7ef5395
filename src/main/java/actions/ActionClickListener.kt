package actions

import android.content.Intent
import android.net.Uri
import android.view.View

/** Kind 15 opens [link] (a smiley report) in the browser; [target] is the view whose context starts it. */
class ActionClickListener(val target: View, val kind: Int, val link: String) : (View) -> Unit {
    override fun invoke(clicked: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        if (intent.resolveActivity(target.context.packageManager) != null) {
            target.context.startActivity(intent)
        }
    }
}
