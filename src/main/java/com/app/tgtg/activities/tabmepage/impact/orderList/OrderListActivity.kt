/*
 * Shows the order history that OrderListViewModelNew loads, in a vertical RecyclerView. onCreate
 * sets up the toolbar and the list, observes the orders and error LiveData, then asks the view
 * model to load. Each new list replaces the adapter, and each failure goes to
 * ImageLoader.showError. A RESULT_OK that comes back through orderResultLauncher starts another
 * load.
 */
package com.app.tgtg.activities.tabmepage.impact.orderList

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.inject.InjectedActivity
import app.binding.OrderListBinding
import app.orders.OrderListAdapter
import app.rating.ImageLoader
import com.app.tgtg.R

/** The user's orders, newest first; tapping one opens it. */
class OrderListActivity : InjectedActivity(27) {
    lateinit var binding: OrderListBinding
    val viewModel: OrderListViewModelNew by viewModels()

    /** Opens an order; when the order screen reports a change, the list is reloaded. */
    val orderResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) viewModel.load()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OrderListBinding(layoutInflater.inflate(R.layout.activity_order_list, null))
        setContentView(binding.root)
        findViewById<android.widget.TextView>(R.id.tvToolbarTitle)?.setText(R.string.order_list_title)
        findViewById<View>(R.id.ivToolbarBack)?.setOnClickListener { finish() }
        val list = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvOrder)
        list.layoutManager = LinearLayoutManager(this)
        // Each emission builds a new OrderListAdapter instead of updating the old one.
        viewModel.orders.observe(this) { orders -> list.adapter = OrderListAdapter(this, orders) }
        viewModel.error.observe(this) { ImageLoader.showError(this, it) }
        // Runs on every onCreate, so a recreated activity loads again. Meanwhile the retained view
        // model's last list is delivered to the new observer.
        viewModel.load()
    }
}
