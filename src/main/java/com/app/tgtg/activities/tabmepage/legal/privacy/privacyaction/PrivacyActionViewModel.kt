/*
 * Carries out the privacy action named in the saved state. Export asks the config holder to export
 * the user's data. Delete first checks the typed email, then deletes the user and clears the
 * config holder. loading brackets each request, and the outcome is reported through exported,
 * deleted or error.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import device.DeviceInfo
import events.LiveEvent
import kotlinx.coroutines.launch
import repository.CheckoutConfigHolder

class PrivacyActionViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val deviceInfo: DeviceInfo,
) : ViewModel() {
    /** ACTION_EXPORT or ACTION_DELETE, from the intent that opened the screen. */
    val action: String = savedStateHandle.get<String>(PrivacyActionActivity.EXTRA_ACTION) ?: PrivacyActionActivity.ACTION_EXPORT

    /**
     * Read from the current user on every access, so it follows account changes.
     */
    val email: String? get() = checkoutConfigHolder.currentUser().email

    val loading = MutableLiveData(false)

    /** The export was requested: the data goes to this email. */
    val exported = LiveEvent<String>()

    /** The account is gone; the app must log out. */
    val deleted = LiveEvent<Unit>()

    val error = LiveEvent<Int>()

    fun export() {
        // Set before the launch and reset once the call returns, whatever the result.
        loading.value = true
        viewModelScope.launch {
            val result = checkoutConfigHolder.exportUserData()
            loading.value = false
            // A missing email still reports success, with an empty string.
            if (result.isSuccess) exported.value = email ?: "" else error.value = com.app.tgtg.R.string.privacy_action_failed
        }
    }

    fun delete(typedEmail: String) {
        // Compares the trimmed text without regard to letter case, so surrounding spaces or a
        // different case still match. When the account has no email, the call returns at once,
        // with no error and no request.
        if (!typedEmail.trim().equals(email ?: return, ignoreCase = true)) {
            error.value = com.app.tgtg.R.string.privacy_delete_email_mismatch
            return
        }
        loading.value = true
        viewModelScope.launch {
            val result = checkoutConfigHolder.deleteUser()
            loading.value = false
            if (result.isSuccess) {
                // Cleared before deleted fires, so the logout that follows starts from a cleared
                // holder.
                checkoutConfigHolder.clear()
                deleted.value = Unit
            } else {
                error.value = com.app.tgtg.R.string.privacy_action_failed
            }
        }
    }
}
