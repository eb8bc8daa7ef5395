package app.navigation

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.OrderType

/** Opens the screen of one order. */
object OrderNavigation {
    const val EXTRA_ORDER_ID = "orderId"

    /** Manufacturer orders have their own screen; the result comes back through [launcher]. */
    @JvmStatic
    fun openOrder(activity: Activity, orderId: String, orderType: OrderType, launcher: ActivityResultLauncher<Intent>) {
        val screen = if (orderType == OrderType.MANUFACTURER) ManufacturerOrderActivity::class.java else OrderActivity::class.java
        launcher.launch(Intent(activity, screen).putExtra(EXTRA_ORDER_ID, orderId))
    }
}
