package com.app.tgtg.activities.orderview

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.binding.ManufacturerOrderBinding
import app.common.PickupTimeFormatter
import app.navigation.OrderNavigation
import app.rating.ImageLoader
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import handlers.EndActionHandler
import helpcenter.HelpCenterRepository
import app.activity.inject.InjectedActivity

/** A parcel (manufacturer) order: its status and, once cancelled, its payment status. */
class ManufacturerOrderActivity : InjectedActivity(17) {
    lateinit var helpCenterRepository: HelpCenterRepository
    lateinit var binding: ManufacturerOrderBinding
    val viewModel: OrderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManufacturerOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val orderId = intent.getStringExtra(OrderNavigation.EXTRA_ORDER_ID)
        if (orderId.isNullOrEmpty()) {
            finish()
            return
        }
        viewModel.order.observe(this) { order -> if (order != null) bind(order) }
        viewModel.error.observe(this) { ImageLoader.showError(this, it) }
        viewModel.load(orderId)
    }

    private fun bind(order: Order) = binding.inclOrderStatus.run {
        tvItemName.text = order.itemName
        tvStatus.setText(
            when (order.state) {
                OrderState.COLLECTED -> R.string.order_status_state_redeemed
                OrderState.CANCELLED, OrderState.FAILED -> R.string.order_status_state_cancelled
                OrderState.REFUNDED, OrderState.AUTO_REFUNDED -> R.string.order_status_state_refunded
                else -> R.string.order_status_state_active
            }
        )
        // The payment status is there for a cancelled or refunded order; the expander closes it.
        val reversedAt = order.cancelledOrRefundedAtUtc
        expanderBtn.visibility = if (reversedAt != null) View.VISIBLE else View.GONE
        paymentStatusLayout.visibility = if (reversedAt != null) View.VISIBLE else View.GONE
        tvReceivedTitle.setText(R.string.order_status_reversal_cancel_received)
        tvReceivedDate.text = PickupTimeFormatter.formatDateTime(reversedAt)
        expanderBtn.setOnClickListener {
            if (paymentStatusLayout.visibility == View.VISIBLE) EndActionHandler(4, this@ManufacturerOrderActivity).invoke()
            else paymentStatusLayout.visibility = View.VISIBLE
        }
    }
}
