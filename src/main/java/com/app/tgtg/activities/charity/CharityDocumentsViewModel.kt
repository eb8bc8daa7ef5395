package com.app.tgtg.activities.charity

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.activity.inject.DocumentType
import app.rating.ImageLoader

class CharityDocumentsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val imageLoader: ImageLoader,
) : ViewModel() {
    val orderId: String? = savedStateHandle.get<String>(CharityDocumentsActivity.ORDER_ID)

    /** Which document is handed in (intent extra "documentType"); a pickup document when not given. */
    val documentType: DocumentType =
        savedStateHandle.get<String>(CharityDocumentsActivity.DOCUMENT_TYPE)?.let { DocumentType.valueOf(it) }
            ?: DocumentType.PICKUP_DOCUMENT

    /** The photographed or picked document, published by CharityBitmapPublisher. */
    @JvmField
    val bitmapLiveData: Lazy<MutableLiveData<Bitmap>> = lazy { MutableLiveData<Bitmap>() }

    /** Whether the document was uploaded; the error message when it was not. */
    val uploaded = MutableLiveData<Boolean>()
    val error = MutableLiveData<String>()
}
