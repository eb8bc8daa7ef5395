/*
 * Gathers the cookie consent dialog's buttons and text links by id in bind, which inflate calls on
 * the inflated view. A missing id fails at once through find, with the resource name in the
 * message.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel

/** Binding of layout cookies_dialog, with the dialog's view model and lifecycle owner as its variables. */
class CookiesDialogBinding private constructor(
    val root: View,
    val btnAccept: Button,
    val btnDecline: Button,
    val btnManualSettings: Button,
    val tvTermsOfService: TextView,
    val tvPrivacyPolicy: TextView,
    val tvFullPrivacyPolicy: TextView,
    val tvReadFull: TextView,
) {
    /**
     * Stays null until the caller assigns it after bind or inflate.
     */
    var viewModel: TrackingConsentViewModel? = null
    var lifecycleOwner: LifecycleOwner? = null

    companion object {
        /**
         * attachToParent is passed to the inflater as is. With a parent and true, the inflater
         * returns the parent, so root becomes the parent and the views are searched in its whole
         * tree.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.cookies_dialog, parent, attachToParent))

        @JvmStatic
        fun bind(root: View) = CookiesDialogBinding(
            root,
            root.find(R.id.btnAccept),
            root.find(R.id.btnDecline),
            root.find(R.id.btnManualSettings),
            root.find(R.id.tvTermsOfService),
            root.find(R.id.tvPrivacyPolicy),
            root.find(R.id.tvFullPrivacyPolicy),
            root.find(R.id.tvReadFull),
        )
    }
}
