package spans

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView

/** Texts with one tappable link part. */
object DbCursors {
    /**
     * The text of [fullRes] with its [linkPartRes] part linked to [url]. The full text contains
     * the link part, either as a %s argument or literally.
     */
    @JvmStatic
    fun createLinkText(fullRes: Int, linkPartRes: Int, context: Context, url: String): SpannableString {
        val linkPart = context.getString(linkPartRes)
        val full = context.getString(fullRes, linkPart)
        val text = SpannableString(full)
        val start = full.indexOf(linkPart)
        if (start >= 0) {
            text.setSpan(URLSpan(url), start, start + linkPart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    /** Shows [text] in [view] with its links answering taps. */
    @JvmStatic
    fun setLinkText(view: TextView, text: CharSequence) {
        view.text = text
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
