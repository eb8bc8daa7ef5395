package linksimpl

import android.net.Uri
import links.ShortLink

/** The link service's answer: the short link. */
data class ShortLinkResult(override val shortLink: Uri?) : ShortLink
