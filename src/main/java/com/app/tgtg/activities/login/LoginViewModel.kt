package com.app.tgtg.activities.login

import androidx.lifecycle.ViewModel
import app.db.orders.AuthRepository
import app.db.orders.MapRepository
import repository.AccountRepository
import repository.CheckoutConfigHolder
import repository.ItemRepository
import repository.PaymentRepository
import repository.SessionRepository
import tracking.EventTrackingManager
import work.LoginManager

class LoginViewModel(
    private val mapRepository: MapRepository,
    private val sessionRepository: SessionRepository,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val accountRepository: AccountRepository,
    private val paymentRepository: PaymentRepository,
    private val itemRepository: ItemRepository,
    private val loginManager: LoginManager,
    private val eventTrackingManager: EventTrackingManager,
    private val authRepository: AuthRepository,
) : ViewModel()
