package com.app.tgtg.activities.tabmepage.settings.paymentdetail

import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.db.orders.BiodataQueries
import repository.CheckoutConfigHolder
import repository.OrderRepository

class PaymentDetailViewModel(
    private val orderRepository: OrderRepository,
    private val apiService: ApiService,
    private val biodataQueries: BiodataQueries,
    private val checkoutConfigHolder: CheckoutConfigHolder,
) : ViewModel()
