package app.obnedor.callbacks

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment

/** An error handler; [kind] 4: the post-purchase email prompt shows that sending the email failed. */
class ClickListenerFactory(private val kind: Int, private val target: Any) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (kind) {
            4 -> {
                val fragment = target as EmailPromptFragment
                fragment.binding?.let {
                    it.errorText.text = fragment.getString(R.string.generic_err_undefined_error)
                    it.errorText.visibility = View.VISIBLE
                }
            }
            else -> throw IllegalArgumentException("No error handler of kind $kind")
        }
    }
}
