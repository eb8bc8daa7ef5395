/*
 * Keeps the contact-us form's state and calls the profile repository. The chosen order, category
 * and issue start from the entry data and the screen changes them. loadOrders fetches active
 * orders for the picker, and submit checks the choices, uploads any pictures, then sends the
 * support request.
 */
package com.app.tgtg.activities.tabmepage.contactus

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.help.FilterData
import app.help.HelpCategory
import app.help.HelpIssueType
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import events.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import profile.ProfileRepository
import repository.CheckoutConfigHolder
import repository.ConfigRepository
import tracking.EventTrackingManager

class ContactUsViewModel(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val profileRepository: ProfileRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val configRepository: ConfigRepository,
    private val checkoutConfigHolder: CheckoutConfigHolder,
) : ViewModel() {
    /** What the form was opened with (intent extra "entryData"). */
    val entryData: FilterData? = savedStateHandle.get<FilterData>("entryData")

    /** What the support request is about: an order, a help category and one of its issues. */
    var selectedOrder: Order? = entryData?.questionOption
    var selectedCategory: HelpCategory? = entryData?.issuesCategory
    var selectedIssue: HelpIssueType? = entryData?.issueType

    /**
     * URIs of the attached pictures in the order they were added; the screen caps them at two, and
     * submit uploads them as image0.jpg and image1.jpg.
     */
    val images: MutableList<Uri> = mutableListOf()
    /** Whether the server took the confirmation of the last support request. */
    val requestConfirmed = MutableLiveData<Boolean>()
    val orders = LiveEvent<List<Order>>()
    val submitted = LiveEvent<ConsumerSupportResponse>()
    val error = MutableLiveData<String>()

    /**
     * Each call fetches again, and the screen handles whatever list arrives, including an empty
     * one.
     */
    fun loadOrders() {
        viewModelScope.launch {
            profileRepository.activeOrders().onSuccess { orders.value = it }
                .onFailure { error.value = it.message }
        }
    }

    /**
     * Needs a category, an issue if it has any and an order if it is about one; pictures upload first.
     */
    fun submit(message: String) {
        val category = selectedCategory
        val order = selectedOrder
        // The checks run in order, so only the first missing choice is reported. For example, with
        // a category chosen that has issues but no issue picked, the issue message shows even if
        // an order is also missing.
        val missing = when {
            category == null -> R.string.contact_us_missing_category
            category.issues.isNotEmpty() && selectedIssue == null -> R.string.contact_us_missing_issue
            category.needsOrder && order == null -> R.string.contact_us_missing_order
            else -> null
        }
        if (missing != null) {
            error.value = application.getString(missing)
            return
        }
        viewModelScope.launch {
            val fileUrls = if (images.isEmpty()) emptyList() else {
                // The files are read on the IO dispatcher, each one read whole into memory and
                // sent as a JPEG part whatever its real type.
                val parts = withContext(Dispatchers.IO) {
                    images.mapIndexed { i, uri ->
                        val bytes = application.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
                        MultipartBody.Part.createFormData("imageFile", "image$i.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))
                    }
                }
                // A failed upload sets the error and ends the launch, so no support request is
                // sent.
                profileRepository.uploadSupportFiles(parts).getOrElse {
                    error.value = it.message
                    return@launch
                }.fileUrls
            }
            // category is non-null here because the checks above return on null; a blank message
            // is sent as null.
            val request = ConsumerSupportRequest(
                orderId = order?.orderId,
                reason = category!!.name,
                issue = selectedIssue?.name,
                message = message.ifBlank { null },
                fileUrls = fileUrls,
            )
            profileRepository.submitSupportRequest(request)
                .onSuccess { submitted.value = it }
                .onFailure { error.value = it.message }
        }
    }

    /**
     * Uses postValue, so it can be called off the main thread; the screen hides its overlay on
     * either value.
     */
    suspend fun confirmSupportRequest(supportRequestId: String) {
        requestConfirmed.postValue(profileRepository.confirmSupportRequest(supportRequestId).isSuccess)
    }
}
