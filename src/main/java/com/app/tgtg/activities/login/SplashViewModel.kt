/*
 * Loads the server's settings at start-up and hands its server message to ServerMessageManager on
 * the main thread. A signed-in user gets the full start-up answer and anyone else only the app
 * settings.
 */
package com.app.tgtg.activities.login

import androidx.lifecycle.ViewModel
import app.db.orders.ServerMessageManager
import coroutines.ScopeHandle
import device.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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
) : ViewModel() {

    /**
     * Loads the start-up answer in the application scope, so it outlives the splash; the server's
     * message goes to [ServerMessageManager].
     */
    fun onStartup(loggedIn: Boolean) {
        scopeHandle.launch {
            val settings = if (loggedIn) {
                checkoutConfigHolder.fetchStartup().getOrNull()?.appSettings
            } else {
                checkoutConfigHolder.fetchAppSettings().getOrNull()
            } ?: return@launch
            // Settings without a serverMessage pass null to update.
            val message = settings.serverMessage?.let { ServerMessageManager.Message(it.url, it.blockApp) }
            // update runs on the main thread whichever dispatcher scopeHandle launches on.
            withContext(Dispatchers.Main) { ServerMessageManager.instance.update(message) }
        }
    }
}
