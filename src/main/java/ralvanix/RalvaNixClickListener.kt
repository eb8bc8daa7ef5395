/*
 * Value consumer for an email explanation fragment: mode 0 opts the post-purchase view model into
 * email, and any other mode opts out. The argument must be a View, or the cast throws.
 */
package ralvanix

import android.view.View
import callback.ValueConsumer
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment

class RalvaNixClickListener(
    private val fragment: EmailExplanationFragment,
    private val mode: Int
) : ValueConsumer<Any> {
    override fun accept(t: Any) = when (mode) {
        0 -> {
            t as View
            (fragment.viewModel.value as PostPurchaseViewModel).updateEmailOptIn(true)
        }
        else -> {
            t as View
            (fragment.viewModel.value as PostPurchaseViewModel).updateEmailOptIn(false)
        }
    }
}
