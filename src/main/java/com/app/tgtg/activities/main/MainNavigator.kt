package com.app.tgtg.activities.main

import androidx.fragment.app.Fragment
import app.navigation.OrderNavigation
import com.app.tgtg.model.remote.OrderType

/** Navigation of the main screen: the tab shown and the screens opened from it. */
class MainNavigator(val activity: MainActivity) {
    /** The fragment of the tab shown, null while that tab has none. */
    fun currentFragment(): Fragment? = activity.currentFragment()

    /** Opens the order's screen; its result comes back to the main screen. */
    fun openOrder(orderId: String, orderType: OrderType) {
        OrderNavigation.openOrder(activity, orderId, orderType, activity.orderResultLauncher)
    }
}
