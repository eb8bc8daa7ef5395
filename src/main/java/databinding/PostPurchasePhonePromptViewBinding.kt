/*
 * Binds the phone prompt's header, icon, body text, country code and number inputs, error label
 * and two buttons. Every path runs through bind, whose find calls throw if a view is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/** Binding of layout post_purchase_phone_prompt_view. */
class PostPurchasePhonePromptViewBinding private constructor(
    val root: View,
    val headerView: TextView,
    val iconView: ImageView,
    val bodyView: TextView,
    val countryCodeInput: EditText,
    val phoneNumberInput: EditText,
    val errorLabel: TextView,
    val primaryButton: Button,
    val secondaryButton: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.post_purchase_phone_prompt_view, parent, attachToParent))

        @JvmStatic
        fun bind(root: View) = PostPurchasePhonePromptViewBinding(
            root,
            root.find(R.id.headerView),
            root.find(R.id.iconView),
            root.find(R.id.bodyView),
            root.find(R.id.countryCodeInput),
            root.find(R.id.phoneNumberInput),
            root.find(R.id.errorLabel),
            root.find(R.id.primaryButton),
            root.find(R.id.secondaryButton),
        )
    }
}
