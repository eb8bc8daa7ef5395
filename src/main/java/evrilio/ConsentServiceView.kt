/*
 * Custom ConstraintLayout that inflates a consent-service row into itself and fills its fields
 * from a ConsentServiceContent, each field labelled with a string resource. Optional fields go
 * through formatOptionalString and become null when absent; the privacy policy line is always
 * built.
 */
package evrilio

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ConsentServiceViewBinding
import com.app.tgtg.R
import consentmodel.ConsentServiceContent

class ConsentServiceView @JvmOverloads constructor(context: Context)
    : ConstraintLayout(context) {

    val binding: ConsentServiceViewBinding = ConsentServiceViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Joins the resolved label and value with one space, e.g. label L and value V give "L V"; a
     * null valueRes yields null instead.
     */
    fun formatOptionalString(@StringRes descRes: Int, valueRes: Int?): String? {
        if (valueRes != null) {
            return "${context.getString(descRes)} ${context.getString(valueRes)}"
        }

        return null
    }

    fun setContent(content: ConsentServiceContent) {
        binding.apply {

            val serviceTextValue = formatOptionalString(
                R.string.trackingoptin_sharing_service,
                content.service
            )
            this.serviceText = serviceTextValue

            setPurpose(
                formatOptionalString(
                    R.string.trackingoptin_sharing_purpose,
                    content.purpose
                )
            )

            val ppPrefix = context.getString(R.string.trackingoptin_sharing_privacy_policy)
            // Not passed through formatOptionalString: privacyPolicy is appended directly after
            // the prefix and a space, so this field is set whatever the content holds.
            setPrivacyPolicy(ppPrefix + " " + content.privacyPolicy)

            setExpiry(formatOptionalString(R.string.trackingoptin_sharing_expiry, content.expiry))

            setName(formatOptionalString(R.string.trackingoptin_sharing_name, content.name))

            setProvider(
                formatOptionalString(
                    R.string.trackingoptin_sharing_provider,
                    content.provider
                )
            )
        }

    }

}
