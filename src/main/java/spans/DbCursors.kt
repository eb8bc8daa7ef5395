/*
 * Makes text with one linked part and shows it in a TextView where that link can be tapped.
 */
package spans

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView

object DbCursors {
    /**
     * [fullRes] holds [linkPartRes] as a %s argument or literally; that part links to [url].
     */
    @JvmStatic
    fun createLinkText(fullRes: Int, linkPartRes: Int, context: Context, url: String): SpannableString {
        val linkPart = context.getString(linkPartRes)
        val full = context.getString(fullRes, linkPart)
        val text = SpannableString(full)
        // Only the first occurrence is linked, and nothing is linked when the part is absent. For
        // "Read our terms" with "terms", start is 9 and the span covers 9 to 14.
        val start = full.indexOf(linkPart)
        if (start >= 0) {
            text.setSpan(URLSpan(url), start, start + linkPart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    @JvmStatic
    fun setLinkText(view: TextView, text: CharSequence) {
        view.text = text
        // Without LinkMovementMethod, the URLSpan is drawn but taps do not open it.
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
