package app.ext

import android.text.TextUtils

/** The opening tag of an HTML link to [url]; the caller closes it with "</a>". */
fun openingAnchorTag(url: String): String = "<a href=\"" + TextUtils.htmlEncode(url) + "\">"
