/*
 * Keeps a checkout config holder for the notification step and declares nothing else.
 */
package com.app.tgtg.activities.postpurchase.notification

import androidx.lifecycle.ViewModel
import repository.CheckoutConfigHolder

class NotificationExplanationViewModel(
    private val checkoutConfigHolder: CheckoutConfigHolder,
) : ViewModel()
