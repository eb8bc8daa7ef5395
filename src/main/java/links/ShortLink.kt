package links

import android.net.Uri

/** A shortened share link, as the link service returns it. */
interface ShortLink {
    val shortLink: Uri?
}
