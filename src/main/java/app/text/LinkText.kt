package app.text

import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Shows [html] with its links clickable. An empty link calls [onLinkClick] instead of opening a
 * URL; links with a URL open it and also call [onLinkClick].
 */
fun TextView.setLinkText(html: String, onLinkClick: () -> Unit) {
    val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    val text = SpannableStringBuilder(spanned)
    for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        text.removeSpan(span)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (span.url.isNotEmpty()) span.onClick(widget)
                onLinkClick()
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(text)
    movementMethod = LinkMovementMethod.getInstance()
}
