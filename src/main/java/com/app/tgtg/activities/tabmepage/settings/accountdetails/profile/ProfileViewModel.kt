/*
 * Gives ProfileActivity the user kept by the checkout config holder, read again on each call so
 * every onResume sees current data.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import androidx.lifecycle.ViewModel
import experiments.ExperimentManager
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class ProfileViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val experimentManager: ExperimentManager,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    /** The signed-in user as last kept. */
    fun user() = checkoutConfigHolder.getUser()
}
