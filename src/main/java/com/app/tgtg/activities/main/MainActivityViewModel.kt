/*
 * Holds main-screen state for a single order and exposes repository streams to the UI. Favourite,
 * voucher and order state arrive as StateFlows scoped to viewModelScope. Until their sources emit,
 * they hold false or EmptyItems. loadOrder fetches an order, stores it in briefOrder and orderId,
 * and posts it on openOrderEvents; on failure it posts the message on errorEvents instead.
 * resetOrder clears what was stored, together with orderSource.
 */
package com.app.tgtg.activities.main

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.mainevents.OrderHolder
import app.mainevents.OrderIdHolder
import app.mainevents.OrderPayloadHolder
import com.app.tgtg.model.remote.brief.BriefOrder
import device.DeviceInfo
import emptyvalues.EmptyItems
import events.LiveEvent
import experiments.ExperimentManager
import flows.toStateFlow
import profile.ProfileRepository
import repository.AccountRepository
import repository.CheckoutConfigHolder
import repository.OrderRepository
import app.db.orders.AccountState
import app.db.orders.AppSettings2
import app.db.orders.FilterState
import app.db.orders.MapRepository
import sharing.SharingPolicies
import tracking.AnalyticsEvent
import tracking.AnalyticsParameter
import tracking.EventTrackingManager
import viewmodels.viewModelScope

class MainActivityViewModel(
    private val appRepository: AccountRepository,
    private val userRepository: CheckoutConfigHolder,
    voucherRepository: OrderRepository,
    private val locationManager: MapRepository,
    private val orderRepository: ProfileRepository,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val experimentManager: ExperimentManager,
    private val eventTrackingManager: EventTrackingManager,
    private val filtersRepository: FilterState,
    private val favouriteWidgetRepository: DeviceInfo,
) : ViewModel() {
    /**
     * All three are public and are cleared together by resetOrder; loadOrder fills only briefOrder
     * and orderId and leaves orderSource untouched.
     */
    var briefOrder: BriefOrder? = null
    var orderId: String? = null
    var orderSource: String? = null

    val favouriteFlow = orderRepository.favouriteState.toStateFlow(viewModelScope, SharingPolicies.defaultPolicy(), false)
    val voucherStateFlow = voucherRepository.voucherState.toStateFlow(viewModelScope, SharingPolicies.defaultPolicy(), EmptyItems)
    val orderStateFlow = orderRepository.orderState.toStateFlow(viewModelScope, SharingPolicies.defaultPolicy(), EmptyItems)

    val navigationEvents = MutableLiveData<Any?>()

    init {
        // Instance is created but not retained
        MutableLiveData<Any?>()
    }

    val messageEvents = MutableLiveData<Int>()
    val errorEvents = MutableLiveData<String?>()

    fun isBusinessMode(): Boolean {
        // Both conditions must hold. Because && short-circuits, the "isBusinessMode" preference is
        // not even read for a non-business user.
        val shouldShowBusiness =
            userRepository.currentUser().isBusiness() &&
                AccountState.getBusinessPref(AppSettings2.settings, "isBusinessMode")

        return shouldShowBusiness
    }

    fun trackEvent(event: AnalyticsEvent, args: Map<AnalyticsParameter, Any>?) =
        eventTrackingManager.track(event, args)

    val orderEvents = LiveEvent<OrderIdHolder>()

    val openOrderEvents = LiveEvent<OrderPayloadHolder>()

    val orderResultEvents = LiveEvent<OrderHolder>()

    /** Loads the order [orderId]; once loaded it is remembered and opened. */
    suspend fun loadOrder(orderId: String) {
        val result = orderRepository.getOrder(orderId)
        // On failure the exception's message, which may be null, goes to errorEvents, and
        // briefOrder and orderId keep their previous values.
        val order = result.getOrNull() ?: run {
            errorEvents.postValue(result.exceptionOrNull()?.message)
            return
        }
        // The fields are assigned before the event is posted, so an observer reading briefOrder on
        // delivery sees the new order; postValue lets this suspend function run on any thread.
        briefOrder = order
        this.orderId = order.orderId
        openOrderEvents.postValue(OrderPayloadHolder(order))
    }

    fun resetOrder() {
        briefOrder = null
        orderId = null
        orderSource = null
    }
}
