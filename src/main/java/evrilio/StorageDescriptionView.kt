/*
 * Inflates a body-only view into itself. setContent resolves the description's link resource to a
 * URL string and passes it, with the text resource and args, to DbCursors.createLinkText, whose
 * result DbCursors.setLinkText applies to tvBody.
 */
package evrilio

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.StorageDescriptionViewBinding
import consentmodel.StorageDescription
import spans.DbCursors

class StorageDescriptionView @JvmOverloads constructor(context: Context)
    : ConstraintLayout(context) {

    val binding: StorageDescriptionViewBinding = StorageDescriptionViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun setContent(description: StorageDescription) {
        val tvBody = binding.tvBody
        // Only linkRes is resolved here; textRes is passed on unresolved.
        val url = context.getString(description.linkRes)
        DbCursors.setLinkText(
            tvBody,
            DbCursors.createLinkText(
                description.textRes,
                description.args,
                context,
                url
            )
        )
    }

}
