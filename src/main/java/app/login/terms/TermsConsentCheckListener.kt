/*
 * Forwards each checked-state change of the compound button to `TermsConsentView.setChecked`; both
 * `kind` branches do the same thing, so `kind` changes nothing.
 */
package app.login.terms

import android.widget.CompoundButton
import com.app.tgtg.activities.login.terms.TermsConsentView

class TermsConsentCheckListener(
    val view: TermsConsentView,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(widget: CompoundButton?, value: Boolean) {
        when (kind) {
            0 -> {
                view.setChecked(value)
            }
            else -> {
                view.setChecked(value)
            }
        }
    }
}
