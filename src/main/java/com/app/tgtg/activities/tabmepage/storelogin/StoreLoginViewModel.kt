package com.app.tgtg.activities.tabmepage.storelogin

import androidx.lifecycle.ViewModel
import repository.AccountRepository
import repository.CheckoutConfigHolder
import tracking.EventTrackingManager

class StoreLoginViewModel(
    private val accountRepository: AccountRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val checkoutConfigHolder: CheckoutConfigHolder,
) : ViewModel()
