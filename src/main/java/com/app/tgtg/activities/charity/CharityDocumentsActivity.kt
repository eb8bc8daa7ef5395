/*
 * Shows a charity order document: the title follows the view model's document type, the image
 * follows its bitmap LiveData, and a failed load shows an error toast.
 */
package com.app.tgtg.activities.charity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import app.activity.inject.DocumentTypeMapping
import app.activity.inject.InjectedActivity
import com.app.tgtg.R

/** Shows the pickup document or manifest of a charity order, loaded from the address its link gave. */
class CharityDocumentsActivity : InjectedActivity(0) {
    val viewModel: CharityDocumentsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charity_documents)
        // The mapping gives a case number per type ordinal; case 2 gets the manifest title, any
        // other the pickup-document title.
        val title = when (DocumentTypeMapping.`$EnumSwitchMapping$0`[viewModel.documentType.ordinal]) {
            2 -> R.string.charity_manifest
            else -> R.string.charity_pickup_document
        }
        findViewById<TextView>(R.id.charityDocumentTitle).setText(title)
        // Reading value creates the lazy LiveData on first access.
        viewModel.bitmapLiveData.value.observe(this) { findViewById<ImageView>(R.id.charityDocument).setImageBitmap(it) }
        viewModel.failed.observe(this) { Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show() }
    }

    companion object {
        const val URL = "url"
        const val ORDER_ID = "orderId"
        const val DOCUMENT_TYPE = "documentType"
    }
}
