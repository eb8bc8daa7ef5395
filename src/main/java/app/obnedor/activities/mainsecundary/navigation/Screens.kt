package app.obnedor.activities.mainsecundary.navigation

import android.app.Activity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity

/** The screens that navigation opens by route, and the activity each one is. */
sealed class Screens(val route: String, val activity: Class<out Activity>) {
    object Home : Screens("home", MainActivity::class.java)

    /** The user's orders. */
    class YourOrder : Screens("your_order", OrderListActivity::class.java)
}
