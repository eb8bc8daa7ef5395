package com.app.tgtg.activities.orderview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.app.tgtg.R
import helpcenter.HelpCenterRepository
import app.activity.inject.InjectedActivity
import app.binding.ActivityOrderBinding

class OrderActivity : InjectedActivity(18) {
    lateinit var helpCenterRepository: HelpCenterRepository
    lateinit var binding: ActivityOrderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
    }

    /** Copies the order id to the clipboard and confirms it with a toast. */
    fun onOrderIdLongClick(orderId: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.order_status_order_id), orderId))
        Toast.makeText(this, R.string.order_status_order_id_copied, Toast.LENGTH_SHORT).show()
    }
}
