/*
 * Lists a store's email, phone, website and tax id in a recycler row, and hides each row whose
 * value is missing. The constructor inflates the layout and resolves every icon and text child
 * into a binding, throwing on the first one that is absent. bind passes each value, with its text
 * view and icon, to the shared bindRow helper, so all four rows follow the same show-or-hide rule.
 * The website text opens the store's website when tapped.
 */
package app.storeview2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import extensions.setOnClick
import terms.TermsAccessActivityBinding
import androidx.viewbinding.ViewBindings.findChildViewById

class ContactDetailsView(context: StoreViewActivity) : StoreView(context) {
    val binding: TermsAccessActivityBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.store_view_contact_details, this, false)
        addView(view)
        // Looks up every child of the layout and fails on the first one that is missing
        binding = run bindViews@{
            // Each id is recorded before its lookup, so a failed lookup reports that id in the
            // exception at the end.
            var missingId = R.id.ivCvr
            val ivCvr = findChildViewById<ImageView>(view, R.id.ivCvr)
            if (ivCvr != null) {
                missingId = R.id.ivEmail
                val ivEmail = findChildViewById<ImageView>(view, R.id.ivEmail)
                if (ivEmail != null) {
                    missingId = R.id.ivPhone
                    val ivPhone = findChildViewById<ImageView>(view, R.id.ivPhone)
                    if (ivPhone != null) {
                        missingId = R.id.ivWebsite
                        val ivWebsite = findChildViewById<ImageView>(view, R.id.ivWebsite)
                        if (ivWebsite != null) {
                            missingId = R.id.tvContactInfoTitle
                            val tvContactInfoTitle = findChildViewById<TextView>(view, R.id.tvContactInfoTitle)
                            if (tvContactInfoTitle != null) {
                                missingId = R.id.tvCvr
                                val tvCvr = findChildViewById<TextView>(view, R.id.tvCvr)
                                if (tvCvr != null) {
                                    missingId = R.id.tvEmail
                                    val tvEmail = findChildViewById<TextView>(view, R.id.tvEmail)
                                    if (tvEmail != null) {
                                        missingId = R.id.tvPhone
                                        val tvPhone = findChildViewById<TextView>(view, R.id.tvPhone)
                                        if (tvPhone != null) {
                                            missingId = R.id.tvWebsite
                                            val tvWebsite = findChildViewById<TextView>(view, R.id.tvWebsite)
                                            if (tvWebsite != null) {
                                                return@bindViews TermsAccessActivityBinding(
                                                    view as ConstraintLayout, ivCvr, ivEmail, ivPhone, ivWebsite,
                                                    tvContactInfoTitle, tvCvr, tvEmail, tvPhone, tvWebsite, 7
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Full width and wrapped height, as a RecyclerView row.
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun bind(storeInformation: StoreInformation) {
        val email = storeInformation.email
        bindRow(email, binding.tvEmail as TextView, binding.ivEmail as ImageView)
        val phone = storeInformation.phoneNumber
        bindRow(phone, binding.tvPhone as TextView, binding.ivPhone as ImageView)
        val website = storeInformation.website
        bindRow(website, binding.tvWebsite as TextView, binding.ivWebsite as ImageView)
        // The tax id row gets a localized label prefix. A null or blank tax id yields an empty
        // string, which bindRow treats as missing. For example, a tax id of 12345 is shown as the
        // label text, a space, then 12345.
        val cvr = if(storeInformation.taxIdentifier.isNullOrBlank()) "" else
            resources.getString(R.string.checkout_view_label_tax_id) + " " + storeInformation.taxIdentifier
        bindRow(cvr, binding.tvCvr as TextView, binding.ivCvr as ImageView)

        (binding.tvWebsite as TextView).setOnClick {
            // Uses the website from this bind call. When that value is blank the row is gone, and
            // a gone view receives no taps.
            val launchAppIntent = LaunchIntentType.OpenUrl(url = storeInformation.website, source = LaunchIntentType.Source.STORE_VIEW)
            launchAppOrLink(context, launchAppIntent)
        }
    }

    companion object {
        /**
         * Hides both the text and the icon when value is null, empty or only whitespace. Otherwise
         * it only sets the text and leaves visibility as it is.
         */
        fun bindRow(value: String?, tvField: TextView, ivIcon: ImageView) {
            if (value.isNullOrBlank()) {
                tvField.isGone = true
                ivIcon.isGone = true
            } else {
                tvField.text = value
            }
        }
    }
}
