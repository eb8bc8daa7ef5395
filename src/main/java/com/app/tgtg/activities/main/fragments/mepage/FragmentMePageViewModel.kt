package com.app.tgtg.activities.main.fragments.mepage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import device.DeviceInfo
import kotlinx.coroutines.launch
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class FragmentMePageViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
    private val deviceInfo: DeviceInfo,
) : ViewModel() {
    /** The user's account and its data on the server. */
    val authInterface: CheckoutConfigHolder get() = checkoutConfigHolder
    val analytics: EventTrackingManager get() = eventTrackingManager

    val mutableImpact = MutableLiveData<UserImpactResponse>()
    val impact: LiveData<UserImpactResponse> get() = mutableImpact

    /** The account's state as last loaded changed (for example the business mode). */
    val accountState = MutableLiveData<Unit>()

    /** Reloads the account's settings; [force] reloads even while they are known. */
    fun refreshAccountState(force: Boolean) {
        if (!force && checkoutConfigHolder.userSettings.value != null) return
        viewModelScope.launch {
            runCatching { checkoutConfigHolder.refreshSettings() }
                .onSuccess { accountState.value = Unit }
        }
    }
}
