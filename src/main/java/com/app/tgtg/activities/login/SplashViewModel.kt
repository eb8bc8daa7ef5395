package com.app.tgtg.activities.login

import androidx.lifecycle.ViewModel
import coroutines.ScopeHandle
import device.DeviceInfo
import repository.AccountRepository
import repository.CheckoutConfigHolder
import repository.PaymentRepository
import tracking.EventTrackingManager

class SplashViewModel(
    private val scopeHandle: ScopeHandle,
    private val paymentRepository: PaymentRepository,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val accountRepository: AccountRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val deviceInfo: DeviceInfo,
) : ViewModel()
