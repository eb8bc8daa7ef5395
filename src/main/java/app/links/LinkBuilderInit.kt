package app.links

import android.net.Uri

/**
 * Fills in a share link: the referral link carries the coupon code [value]. [kind] 4 is the
 * user referral link.
 */
class LinkBuilderInit(private val value: String, private val kind: Int) : (Uri.Builder) -> Unit {
    override fun invoke(builder: Uri.Builder) {
        builder.scheme("https").authority(LINK_HOST)
        when (kind) {
            4 -> builder.appendPath("invite").appendQueryParameter("coupon", value)
            else -> builder.appendPath("link").appendQueryParameter("id", value)
        }
    }

    companion object {
        const val LINK_HOST = "share.example.com"
    }
}
