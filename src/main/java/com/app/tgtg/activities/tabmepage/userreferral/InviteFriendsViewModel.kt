/*
 * Holds the invite-friends screen's state as LiveData that the activity observes: a flag for the
 * impact load and the referral coupon list. The coupons come from the user settings of the
 * checkout config holder, first as stored and then as returned by a refresh. The same holder is
 * also exposed under the names repository and configHolder.
 */
package com.app.tgtg.activities.tabmepage.userreferral

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.user.response.UserReferralCoupon
import kotlinx.coroutines.launch
import app.userreferral.loadUserImpact
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class InviteFriendsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    val repository: CheckoutConfigHolder
        get() = checkoutConfigHolder

    val analyticsManager: EventTrackingManager
        get() = eventTrackingManager

    val configHolder: CheckoutConfigHolder
        get() = checkoutConfigHolder

    /** True while the user's impact loads. */
    val userImpactState = MutableLiveData<Boolean>()

    fun loadImpact() {
        // Set before the coroutine starts, so observers see the busy state at once; the load runs
        // in viewModelScope and stops if the view model is cleared.
        userImpactState.value = true
        viewModelScope.launch { loadUserImpact() }
    }

    val coupons = MutableLiveData<List<UserReferralCoupon>>()

    /** Shows the coupons the app knows, then the server's. */
    fun loadCoupons() {
        // Falls back to an empty list when the settings have no referral section.
        coupons.value = repository.getUserSettings().mobileUserReferral?.userReferralCoupons.orEmpty()
        viewModelScope.launch {
            // A failed refresh is caught and leaves the stored coupons shown; a null result or a
            // missing section replaces them with an empty list.
            runCatching { repository.refreshSettings() }
                .onSuccess { coupons.value = it?.mobileUserReferral?.userReferralCoupons.orEmpty() }
        }
    }

    /**
     * Builds the app's store listing address from the package name of the given context.
     */
    fun getReferralLink(context: Context): String = "https://play.google.com/store/apps/details?id=" + context.packageName
}
