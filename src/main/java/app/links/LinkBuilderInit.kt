package app.links

import android.net.Uri
import dynamiclinks.DynamicLink

/** Fills in a dynamic link: [kind] 4 is the user referral link, which carries the coupon code [value]. */
class LinkBuilderInit(private val value: String, private val kind: Int) : (DynamicLink.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.Builder) {
        builder.setDomainUriPrefix(DOMAIN_URI_PREFIX)
        when (kind) {
            4 -> builder.setLink(inviteLink(value))
        }
    }

    companion object {
        const val DOMAIN_URI_PREFIX = "https://share.app.example"

        fun inviteLink(coupon: String): Uri =
            Uri.parse("https://www.app.example/invite").buildUpon().appendQueryParameter("coupon", coupon).build()
    }
}
