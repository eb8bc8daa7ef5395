package links

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.text.setLinkText

/** Shows [html] with clickable links drawn in [linkColorRes]; a link click also calls [onLinkClick]. */
fun TextView.setLinkText(html: String, linkColorRes: Int, onLinkClick: () -> Unit) {
    setLinkTextColor(ContextCompat.getColor(context, linkColorRes))
    setLinkText(html, onLinkClick)
}
