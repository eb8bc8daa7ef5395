// Stands in for Firebase Dynamic Links (FirebaseDynamicLinks, DynamicLink.Builder), which the registry does not serve:
// the builder checks its parameters as the library does, and the short link is made here from them.
package dynamiclinks

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import links.ShortLink
import linksimpl.ShortLinkResult

class FirebaseDynamicLinks private constructor() {
    fun createDynamicLink() = DynamicLink.Builder()

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        @Synchronized
        fun getInstance() = instance
    }
}

class DynamicLink {
    class Builder internal constructor() {
        // The library reads the key from the app's Firebase options; this build has none.
        private val parameters = Bundle().apply { putString("apiKey", "local-stand-in-key") }

        fun setLink(link: Uri) = apply { parameters.putParcelable("link", link) }

        fun setDomainUriPrefix(prefix: String) = apply { parameters.putString("domainUriPrefix", prefix) }

        @Suppress("DEPRECATION")
        fun buildShortDynamicLink(): Task<ShortLink> {
            if (parameters.getString("apiKey") == null) {
                throw IllegalArgumentException("Missing API key. Set with setApiKey().")
            }
            val dynamicLink = parameters.getParcelable<Uri>("dynamicLink")
            val prefix = parameters.getString("domainUriPrefix")
            if (TextUtils.isEmpty(prefix) && dynamicLink == null) {
                throw IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().")
            }
            val longLink = dynamicLink
                ?: Uri.parse(prefix).buildUpon().appendQueryParameter("link", parameters.getParcelable<Uri>("link").toString()).build()
            val code = Integer.toString(longLink.toString().hashCode() and Int.MAX_VALUE, 36)
            return Tasks.forResult<ShortLink>(ShortLinkResult(longLink.buildUpon().path(code).clearQuery().build()))
        }
    }
}
