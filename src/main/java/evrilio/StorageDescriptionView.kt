package evrilio

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.StorageDescriptionViewBinding
import consentmodel.StorageDescription
import textlinks.TextLinks

class StorageDescriptionView @JvmOverloads constructor(context: Context)
    : ConstraintLayout(context) {

    val binding: StorageDescriptionViewBinding = StorageDescriptionViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun setContent(description: StorageDescription) {
        val tvBody = binding.tvBody
        // Only linkRes is resolved here; textRes and args go to buildLinkedText unresolved along
        // with the URL.
        val url = context.getString(description.linkRes)
        TextLinks.setLinkedText(
            tvBody,
            TextLinks.buildLinkedText(
                description.textRes,
                description.args,
                context,
                url
            ),
            null,
            6
        )
    }

}
