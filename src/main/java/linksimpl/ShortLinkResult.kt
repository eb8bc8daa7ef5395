package linksimpl

import android.net.Uri
import links.ShortLink

/** The link service's answer: the short link, and the preview link when it gave one. */
data class ShortLinkResult(override val shortLink: Uri?, val previewLink: Uri? = null) : ShortLink
