/*
 * Loads and saves the push notification settings through CheckoutConfigHolder and publishes each
 * result as LiveData for the settings screen.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import experiments.ExperimentManager
import kotlinx.coroutines.launch
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class NotificationSettingsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val experimentManager: ExperimentManager,
) : ViewModel() {
    /** Set when the user leaves with unsaved changes and saves them: the screen closes once the settings are saved. */
    var closeOnSave: Boolean
        get() = savedStateHandle.get<Boolean>("close_on_save") ?: false
        set(value) = savedStateHandle.set("close_on_save", value)

    val settings = MutableLiveData<Map<String, Boolean>>()

    /**
     * Has no value until a save finishes; after that it is true or false for each attempt.
     */
    val saved = MutableLiveData<Boolean?>()

    fun loadSettings() {
        viewModelScope.launch {
            // A failed load leaves settings unchanged and is not reported.
            checkoutConfigHolder.getPushNotificationSettings().onSuccess { settings.value = it.settings }
        }
    }

    fun saveSettings(changed: Map<String, Boolean>) {
        viewModelScope.launch {
            val result = checkoutConfigHolder.updatePushNotificationSettings(PushNotificationSettingsRequestResponse(changed))
            // On success settings is set before saved, so the screen has reset its controls by the
            // time it reacts to saved. On failure only saved changes, to false.
            result.onSuccess { settings.value = it.settings }
            saved.value = result.isSuccess
        }
    }
}
