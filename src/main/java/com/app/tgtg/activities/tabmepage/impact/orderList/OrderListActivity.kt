package com.app.tgtg.activities.tabmepage.impact.orderList

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.activity.inject.InjectedActivity

class OrderListActivity : InjectedActivity(27) {
    /** Opens an order; when the order screen reports a change, the list is reloaded. */
    val orderResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) recreate()
        }
}
