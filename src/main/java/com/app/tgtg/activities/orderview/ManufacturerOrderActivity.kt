/*
 * Shows one parcel order, loaded by id through OrderViewModel. The id comes from the intent, and
 * without one the screen finishes at once. Each loaded order updates the status block, the one-row
 * what's-next list and the purchase details, in that order. Errors are shown through ImageLoader.
 * The what's-next view is a single instance used as the only row of its RecyclerView, and it is
 * bound from the view model's current order whenever that list binds.
 */
package com.app.tgtg.activities.orderview

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ManufacturerOrderBinding
import common.PickupTimeFormatter
import app.navigation.OrderNavigation
import app.orderview.WhatsNextView
import app.rating.ImageLoader
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import handlers.EndActionHandler
import helpcenter.HelpCenterRepository
import app.activity.inject.InjectedActivity

/** A parcel (manufacturer) order: status, what's next and purchase details. */
class ManufacturerOrderActivity : InjectedActivity(17) {
    lateinit var helpCenterRepository: HelpCenterRepository
    lateinit var binding: ManufacturerOrderBinding
    val viewModel: OrderViewModel by viewModels()
    /**
     * Created in onCreate after the id check, and the list adapter refers to it. The list must
     * therefore not bind before it exists.
     */
    private lateinit var whatsNext: WhatsNextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManufacturerOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val orderId = intent.getStringExtra(OrderNavigation.EXTRA_ORDER_ID)
        // Null and empty ids both end the screen; the return keeps the rest of onCreate from
        // running.
        if (orderId.isNullOrEmpty()) {
            finish()
            return
        }
        whatsNext = WhatsNextView(this)
        binding.rvWhatsNext.layoutManager = LinearLayoutManager(this)
        binding.rvWhatsNext.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Exactly one row, which is the what's-next view itself.
            override fun getItemCount() = 1
            // Every holder wraps the same view instance, which works only because there is a
            // single row.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(whatsNext) {}
            // The pager sets its row's layout params as it binds, so it binds with the row.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Reads the latest order at bind time; until an order has loaded, the row stays
                // unbound.
                viewModel.order.value?.let { whatsNext.bind(it) }
            }
        }
        // Null orders are ignored.
        viewModel.order.observe(this) { order -> if (order != null) bind(order) }
        viewModel.error.observe(this) { ImageLoader.showError(this, it) }
        viewModel.load(orderId)
    }

    private fun bind(order: Order) {
        bindStatus(order)
        // What happens next is told until the parcel is delivered.
        binding.rvWhatsNext.adapter?.notifyDataSetChanged()
        whatsNext.visibility = if (order.state == OrderState.ACTIVE) View.VISIBLE else View.GONE
        bindPurchaseDetails(order)
    }

    private fun bindPurchaseDetails(order: Order) = binding.purchaseDetails.run {
        idNumber.text = order.orderId
        tvQuantityLabel.text = getString(R.string.order_status_quantity, order.quantity)
        tvItemName.text = order.itemName
        tvPurchaseDate.text = PickupTimeFormatter.formatDateTime(order.timeOfPurchase)
        val address = order.additionalOrderInformation?.userAddress
        // Without an address the whole delivery block is hidden, and the texts below are set to
        // null.
        deliveryAddressLayout.visibility = if (address != null) View.VISIBLE else View.GONE
        deliveryDetails.text = address?.name
        tvAddress1.text = address?.address1
        tvAddress2.text = address?.address2
        // Example: postal code "1000" with a null city gives "1000", and both null give an empty
        // string.
        tvZipCity.text = listOfNotNull(address?.postalCode, address?.city).joinToString(" ")
        // The address email takes precedence; without one, the order's confirmation email is used.
        tvUserEmail.text = address?.email ?: order.confirmationEmail
        // Checks the text that was just set, so an email from either source counts.
        userEmailLayout.visibility = if (tvUserEmail.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvUserPhone.text = address?.phone
        userPhoneLayout.visibility = if (address?.phone.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindStatus(order: Order) = binding.inclOrderStatus.run {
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
        // Its received step: the layout leaves the icon and both texts gone until a step is shown.
        listOf(receivedIcon, tvReceivedTitle, tvReceivedDate).forEach { it.visibility = View.VISIBLE }
        tvReceivedTitle.setText(R.string.order_status_reversal_cancel_received)
        // Formatted even when reversedAt is null, in which case the payment layout holding it is
        // hidden.
        tvReceivedDate.text = PickupTimeFormatter.formatDateTime(reversedAt)
        expanderBtn.setOnClickListener {
            // When the layout is open, closing it is handed to EndActionHandler; when it is
            // closed, it is opened right here.
            if (paymentStatusLayout.visibility == View.VISIBLE) EndActionHandler(4, this@ManufacturerOrderActivity).invoke()
            else paymentStatusLayout.visibility = View.VISIBLE
        }
    }
}
