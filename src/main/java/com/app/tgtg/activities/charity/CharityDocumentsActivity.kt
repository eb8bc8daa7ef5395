package com.app.tgtg.activities.charity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.activity.inject.CharityBitmapPublisher
import app.activity.inject.DocumentTypeMapping
import app.activity.inject.InjectedActivity
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream

/**
 * A charity photographs or picks the pickup document or manifest of an order and uploads it to
 * the address that getCharityPickupDocumentUrl hands out.
 */
class CharityDocumentsActivity : InjectedActivity(0) {
    val viewModel: CharityDocumentsViewModel by viewModels()

    private val status: TextView get() = findViewById(R.id.charityStatus)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charity_documents)
        val title = when (DocumentTypeMapping.`$EnumSwitchMapping$0`[viewModel.documentType.ordinal]) {
            2 -> R.string.charity_manifest
            else -> R.string.charity_pickup_document
        }
        findViewById<TextView>(R.id.charityDocumentTitle).setText(title)
        findViewById<View>(R.id.charityTakePhoto).setOnClickListener {
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO)
        }
        findViewById<View>(R.id.charityPickFile).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_FILE)
        }
        findViewById<View>(R.id.charityUpload).setOnClickListener { upload() }
        viewModel.bitmapLiveData.value.observe(this) { bitmap ->
            val preview = findViewById<ImageView>(R.id.charityPreview)
            preview.setImageBitmap(bitmap)
            preview.visibility = View.VISIBLE
            status.text = ""
        }
        viewModel.uploaded.observe(this) { if (it) status.setText(R.string.charity_uploaded) }
        viewModel.error.observe(this) { status.text = it }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) return
        val bitmap: Bitmap? = when (requestCode) {
            // The camera hands back a thumbnail in the "data" extra.
            @Suppress("DEPRECATION")
            REQUEST_PHOTO -> data.extras?.get("data") as? Bitmap
            REQUEST_FILE -> data.data?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
            else -> null
        }
        if (bitmap != null) {
            @Suppress("UNCHECKED_CAST")
            val publish = CharityBitmapPublisher(viewModel, bitmap, null) as suspend CoroutineScope.() -> Unit
            viewModel.viewModelScope.launch(Dispatchers.Main, block = publish)
        }
    }

    /** Asks the server where the document goes, then sends it there as a JPEG. */
    private fun upload() {
        val bitmap = viewModel.bitmapLiveData.value.value
        val orderId = viewModel.orderId
        if (bitmap == null || orderId == null) {
            status.setText(R.string.charity_missing_photo)
            return
        }
        val api = (application as MainApplication).component.apiServiceProvider.get()
        lifecycleScope.launch {
            val target = runCatching { api.getCharityPickupDocumentUrl(orderId).getOrThrow().url!! }
                .getOrElse { viewModel.error.value = it.message; return@launch }
            val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            val sent = withContext(Dispatchers.IO) {
                runCatching {
                    val url = "$target?documentType=${viewModel.documentType.name}"
                    val request = Request.Builder().url(url).post(jpeg.toRequestBody("image/jpeg".toMediaType())).build()
                    OkHttpClient().newCall(request).execute().use { it.isSuccessful }
                }.getOrDefault(false)
            }
            if (sent) viewModel.uploaded.value = true else viewModel.error.value = getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
        }
    }

    companion object {
        const val ORDER_ID = "orderId"
        const val DOCUMENT_TYPE = "documentType"
        const val REQUEST_PHOTO = 2001
        const val REQUEST_FILE = 2002
    }
}
