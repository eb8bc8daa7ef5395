package com.app.tgtg.activities.charity

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.inject.CharityBitmapPublisher
import app.activity.inject.DocumentType
import app.rating.ImageLoader
import events.LiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CharityDocumentsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val imageLoader: ImageLoader,
) : ViewModel() {
    /** Which document is shown (intent extra "documentType"); a pickup document when not given. */
    val documentType: DocumentType =
        savedStateHandle.get<String>(CharityDocumentsActivity.DOCUMENT_TYPE)?.let { DocumentType.valueOf(it) }
            ?: DocumentType.PICKUP_DOCUMENT

    /** The document loaded from its address (intent extra "url"), published by CharityBitmapPublisher. */
    @JvmField
    val bitmapLiveData: Lazy<MutableLiveData<Bitmap>> = lazy { MutableLiveData<Bitmap>() }

    /** The address did not load. */
    val failed = LiveEvent<Unit>()

    init {
        viewModelScope.launch {
            val bitmap = savedStateHandle.get<String>(CharityDocumentsActivity.URL)?.let { imageLoader.bitmap(it) }
                ?: return@launch failed.setValue(Unit)
            @Suppress("UNCHECKED_CAST")
            val publish = CharityBitmapPublisher(this@CharityDocumentsViewModel, bitmap, null) as suspend CoroutineScope.() -> Unit
            publish()
        }
    }
}
