/*
 * Shows one order as a list of section views plus a bottom sheet for collecting it. onCreate
 * builds the five modules in a fixed order, hands them to ModulesAdapter and wires the sheet. It
 * then subscribes to OrderViewModel before load starts. Each order update runs bind, which rebinds
 * the modules, shows or hides them and fills the sheet. A redeem from the sheet goes through the
 * redeemer to viewModel.redeem, and a redeemed result switches the sheet to its collected state.
 */
package com.app.tgtg.activities.orderview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.inject.InjectedActivity
import app.binding.OrderViewBinding
import app.navigation.OrderNavigation
import app.orderview.OrderBaseView
import app.orderview.OrderCollectionReminderView
import app.orderview.OrderOverviewView
import app.orderview.OrderRatingView
import app.orderview.OrderStatusView
import app.orderview.WhatsNextView
import app.rating.ImageLoader
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import common.PickupTimeFormatter
import helpcenter.HelpCenterRepository

/** One order: its status timeline and details, collecting it and cancelling it. */
class OrderActivity : InjectedActivity(18) {
    lateinit var helpCenterRepository: HelpCenterRepository
    lateinit var binding: OrderViewBinding
    val viewModel: OrderViewModel by viewModels()

    /** The screen's sections, top to bottom, each bound to every new order state. */
    val modules = mutableListOf<OrderBaseView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OrderViewBinding(layoutInflater.inflate(R.layout.activity_order, null))
        setContentView(binding.root)
        val orderId = intent.getStringExtra(OrderNavigation.EXTRA_ORDER_ID)
        // Without an id the screen finishes, and nothing else is set up.
        if (orderId.isNullOrEmpty()) {
            finish()
            return
        }
        // The toolbar is optional in this binding; without it there is no title and no back
        // button.
        binding.toolbar?.let {
            it.titleText.setText(R.string.order_screen_title)
            it.backButton.setOnClickListener { finish() }
        }

        modules += OrderStatusView(this)
        modules += OrderOverviewView(this)
        modules += OrderCollectionReminderView(this)
        modules += OrderRatingView(this, this)
        modules += WhatsNextView(this)
        binding.rvOrder.layoutManager = LinearLayoutManager(this)
        // The adapter pulls the latest order through the lambda at bind time instead of keeping
        // its own copy.
        binding.rvOrder.adapter = ModulesAdapter(modules) { viewModel.order.value }

        // psFour opens the collect sheet, while the close icon and the stamps box close it.
        val sheet = binding.orderBottomSheet!!
        sheet.psFour.setOnClickListener { showCollectSheet(true) }
        sheet.ivClose.setOnClickListener { showCollectSheet(false) }
        sheet.stampsBox.setOnClickListener { showCollectSheet(false) }
        (sheet.psNine as OrderRedeemer).onRedeem = { viewModel.redeem() }

        viewModel.order.observe(this) { order -> if (order != null) bind(order) }
        // Only a true value switches the sheet to the collected state.
        viewModel.redeemed.observe(this) { if (it) showCollected() }
        // The screen that opened this order reloads once the order has changed here.
        viewModel.changed.observe(this) { if (it) setResult(RESULT_OK, Intent().putExtra("refresh", true)) }
        // Any posted value shows the toast; the value itself is not read.
        viewModel.refused.observe(this) { Toast.makeText(this, R.string.order_action_refused, Toast.LENGTH_LONG).show() }
        viewModel.error.observe(this) { ImageLoader.showError(this, it) }
        // The URL goes to every overview module, and then the current order, if there is one, is
        // bound again.
        viewModel.pickupDocumentUrl.observe(this) { url ->
            modules.filterIsInstance<OrderOverviewView>().forEach { it.setCharityPickupDocumentUrlAndShowLink(url) }
            viewModel.order.value?.let(::bind)
        }
        viewModel.load(orderId)
    }

    private fun bind(order: Order) {
        // Example: an order that is neither rated nor rateable hides the rating module and skips
        // its bind, while a rated order shows it.
        val rateable = order.isRated || order.canBeRated
        // The what's-next pager sets its row's layout params as it binds, so the list binds it with its rows.
        modules.forEach { if (it !is WhatsNextView && (it !is OrderRatingView || rateable)) it.bind(order) }
        modules.filterIsInstance<OrderRatingView>().forEach { it.visibility = if (rateable) View.VISIBLE else View.GONE }
        modules.filterIsInstance<WhatsNextView>().forEach { it.visibility = if (order.state == OrderState.ACTIVE) View.VISIBLE else View.GONE }
        modules.filterIsInstance<OrderOverviewView>().forEach {
            // Cancel is offered only for an active order whose cancelUntil time is still in the
            // future.
            it.setCancelVisible(order.state == OrderState.ACTIVE && PickupTimeFormatter.isInFuture(order.cancelUntil))
        }
        modules.filterIsInstance<OrderCollectionReminderView>().forEach { it.visibility = if (order.state == OrderState.ACTIVE) View.VISIBLE else View.GONE }
        // Makes the list rebind its WhatsNextView row with the new order.
        binding.rvOrder.adapter?.notifyDataSetChanged()
        val sheet = binding.orderBottomSheet!!
        (sheet.psSeven as TextView).text = order.storeNameAndBranch
        (sheet.psTwo as TextView).text = order.itemName
        (sheet.psTen as TextView).text = getString(R.string.order_status_quantity_collect, order.quantity)
        sheet.tvDescription.text = order.orderId
        sheet.psSix.visibility = if (order.state == OrderState.ACTIVE) View.VISIBLE else View.GONE
        // Once the order is no longer active, the collect sheet closes, unless the collected view
        // is showing, which then stays visible.
        if (order.state != OrderState.ACTIVE && sheet.psThree.visibility != View.VISIBLE) showCollectSheet(false)
    }

    /** The rating screen (ActionHandler kind 4, request 128) rated the order. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other pair of request and result codes is ignored.
        if (requestCode == 128 && resultCode == 128) viewModel.reloadAfterRating()
    }

    fun showCollectSheet(show: Boolean) {
        val sheet = binding.orderBottomSheet!!
        val visibility = if (show) View.VISIBLE else View.GONE
        sheet.stampsBox.visibility = visibility
        sheet.psOne.visibility = visibility
        sheet.ivClose.visibility = visibility
        // Whether the sheet opens or closes, the collected view is hidden.
        sheet.psThree.visibility = View.GONE
        if (show) {
            (sheet.psNine as OrderRedeemer).reset()
            sheet.psSix.visibility = View.GONE
        }
    }

    /**
     * Leaves stampsBox as it was and shows the close icon, so the collected view can be dismissed.
     */
    private fun showCollected() {
        val sheet = binding.orderBottomSheet!!
        sheet.psOne.visibility = View.GONE
        sheet.psSix.visibility = View.GONE
        sheet.psThree.visibility = View.VISIBLE
        sheet.ivClose.visibility = View.VISIBLE
    }

    /** Copies the order id (the copy icon of the overview) and shows the "copied" tooltip. */
    fun onOrderAction(orderId: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.order_status_order_id), orderId))
        binding.copiedTooltip.setText(R.string.order_status_order_id_copied)
        binding.tooltip.visibility = View.VISIBLE
        // The tooltip is hidden again after TOOLTIP_MILLIS, which is 2000 ms.
        binding.tooltip.postDelayed({ binding.tooltip.visibility = View.GONE }, TOOLTIP_MILLIS)
    }

    fun onOrderIdLongClick(orderId: String) {
        // Makes the same copy as onOrderAction, but confirms it with a toast instead of the
        // tooltip.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.order_status_order_id), orderId))
        Toast.makeText(this, R.string.order_status_order_id_copied, Toast.LENGTH_SHORT).show()
    }

    private class ModulesAdapter(private val modules: List<OrderBaseView>, private val order: () -> Order?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = modules.size
        /**
         * Using the position as the view type gives each module its own type, so a holder for one
         * module is never reused for another.
         */
        override fun getItemViewType(position: Int) = position
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(modules[viewType]) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val module = modules[position]
            // Only WhatsNextView is bound here; the other modules are bound in bind.
            if (module is WhatsNextView) order()?.let { module.bind(it) }
        }
    }

    private companion object {
        const val TOOLTIP_MILLIS = 2000L
    }
}
