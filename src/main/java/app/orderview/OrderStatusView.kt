/*
 * Renders one order's status card as a RecyclerView row. The constructor inflates the layout,
 * looks up every required child and packs them into a binding. Each bind fills the logo, item name
 * and status header, then shows the order id for active orders. For cancelled, refunded and failed
 * non-charity orders it also fills a reversal message and a timeline of received, processed and
 * estimated-completion steps. The state from the previous bind is kept in lastState, so that a
 * later bind with a different state fades the header out and back in instead of switching it at
 * once.
 */
package app.orderview

import drawables.DrawableLoader
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.binding.OrderStatusBinding
import app.common.AnimationListener
import common.PickupTimeFormatter
import app.config.CheckoutConfig
import app.rating.ImageLoader
import colors.ContextColors
import androidx.viewbinding.ViewBindings.findChildViewById
import extensions.setOnClick

import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Views that one state makes visible are not hidden again by another state, except the order id
 * pair, which bind toggles on every call, so a reused instance keeps timeline and info views from
 * earlier orders.
 */
class OrderStatusView(context: OrderActivity) : OrderBaseView(context) {
    /**
     * State seen by the previous bind; it is null before the first bind, so the first bind never
     * animates.
     */
    private var lastState: OrderState? = null
    /**
     * Assigned once in init from the views found in the inflated layout.
     */
    val binding: OrderStatusBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with this view as parent but not attached, so the layout params resolve against
        // this view; addView then attaches it.
        val v = inflater.inflate(R.layout.order_status_module, this, false)
        addView(v)

        // Each lookup throws when the id is absent, so a layout that lacks any of these views
        // fails while the view is built rather than later in bind.
        val bigOrderId: TextView = requireChildView(v, R.id.bigOrderId)
        val bottomLine: ImageView = requireChildView(v, R.id.bottomLine)
        val completedIcon: ImageView = requireChildView(v, R.id.completedIcon)
        val expanderBtn: ImageView = requireChildView(v, R.id.expanderBtn)
        val imLogo: ImageView = requireChildView(v, R.id.imLogo)
        val imStatus: ImageView = requireChildView(v, R.id.imStatus)
        val info: ImageView = requireChildView(v, R.id.info)
        val orderInfoText: TextView = requireChildView(v, R.id.orderInfoText)
        val orderStateBackground: LinearLayout = requireChildView(v, R.id.orderStateBackground)
        // overviewCard and title are only checked for presence; they are not kept in the binding.
        requireChildView<CardView>(v, R.id.overviewCard)
        val parentLayout: LinearLayout = requireChildView(v, R.id.parentLayout)
        val paymentStatusLayout: ConstraintLayout = requireChildView(v, R.id.paymentStatusLayout)
        val processedIcon: ImageView = requireChildView(v, R.id.processedIcon)
        val receivedIcon: ImageView = requireChildView(v, R.id.receivedIcon)
        requireChildView<TextView>(v, R.id.title)
        val topLine: ImageView = requireChildView(v, R.id.topLine)
        val tvCompletedDate: TextView = requireChildView(v, R.id.tvCompletedDate)
        val tvCompletedTitle: TextView = requireChildView(v, R.id.tvCompletedTitle)
        val tvItemName: TextView = requireChildView(v, R.id.tvItemName)
        val tvOrderID: TextView = requireChildView(v, R.id.tvOrderID)
        val tvProcessedDate: TextView = requireChildView(v, R.id.tvProcessedDate)
        val tvProcessedTitle: TextView = requireChildView(v, R.id.tvProcessedTitle)
        val tvReceivedDate: TextView = requireChildView(v, R.id.tvReceivedDate)
        val tvReceivedTitle: TextView = requireChildView(v, R.id.tvReceivedTitle)
        val tvStatus: TextView = requireChildView(v, R.id.tvStatus)

        binding = OrderStatusBinding(
            bigOrderId,
            bottomLine,
            completedIcon,
            expanderBtn,
            imLogo,
            imStatus,
            info,
            orderInfoText,
            orderStateBackground,
            parentLayout,
            paymentStatusLayout,
            processedIcon,
            receivedIcon,
            topLine,
            tvCompletedDate,
            tvCompletedTitle,
            tvItemName,
            tvOrderID,
            tvProcessedDate,
            tvProcessedTitle,
            tvReceivedDate,
            tvReceivedTitle,
            tvStatus)

        // RecyclerView row params: full width, with the height wrapping the content.
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    // Looks up a child of the inflated layout and fails when the layout lacks it
    private fun <T : View> requireChildView(root: View, id: Int): T {
        // Searches the children under root for the id and returns null when none matches.
        val found: View? = findChildViewById(root, id)
        // The cast to T is unchecked because of type erasure, so a view of the wrong type surfaces
        // as a ClassCastException where the caller assigns the result.
        @Suppress("UNCHECKED_CAST")
        return found as T? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun bind(order: Order) {
        // The order is stored before the listeners are built, so handlers that receive this view
        // can reach the current order.
        this.order = order

        binding.run {
            ImageLoader.load(order.storeLogo?.currentUrl ?: order.itemLogo?.currentUrl, imLogo)
            tvItemName.text = order.itemName
        }

        // Must run before lastState is updated, because it compares lastState with the new state
        // to decide whether to animate.
        setStatusAndIcon(order)
        lastState = order.state
        setupOnClickListeners(order)

        // Only active orders show the order id; every other state hides both id fields.
        if (order.state == OrderState.ACTIVE) {
            setupBigNumberId(order.orderId)
        } else {
            binding.run {
                tvOrderID.visibility = View.GONE
                bigOrderId.visibility = View.GONE
            }
        }
    }

    /**
     * Listeners are recreated on each bind so they capture the order being shown; tvOrderID and
     * expanderBtn get toggles that differ only in their integer argument.
     */
    private fun setupOnClickListeners(order: Order) = binding.run {
        bigOrderId.setOnClick(OrderClickHandler(order, this@OrderStatusView))
        tvOrderID.setOnClick(PaymentStatusToggle(this@OrderStatusView, 0))
        bigOrderId.setOnLongClickListener(OrderIdLongClickListener(this@OrderStatusView, order))

        info.setOnClick(OrderClickHandler(this@OrderStatusView, order))
        expanderBtn.setOnClick(PaymentStatusToggle(this@OrderStatusView, 1))
    }

    private fun setupBigNumberId(orderId: String) {
        binding.run {
            tvOrderID.visibility = View.VISIBLE
            bigOrderId.visibility = View.VISIBLE
            // The current text of bigOrderId decides the form. Ids of four characters or fewer are
            // shown in full. For "123456" with an empty or short label, it shows "3456" and the
            // click-to-see title. If the label already shows more than four characters, the full
            // id is kept on rebind.
            if (orderId.length > 4 && bigOrderId.text.toString().length <= 4) {

                tvOrderID.text = context.getString(R.string.order_status_order_id_click_to_see)
                bigOrderId.text = orderId.substring(orderId.length - 4)
            } else {
                tvOrderID.text = context.getString(R.string.order_status_order_id)
                bigOrderId.text = orderId
            }
        }
    }

    private fun setStatusAndIcon(order: Order) {
        // Animate only on a real change. First bind with ACTIVE gives null, then false. A later
        // bind with CANCELLED compares ACTIVE with CANCELLED and gives true.
        val isAnimated = lastState?.let { it != order.state } ?: false

        when (order.state) {
            OrderState.ACTIVE -> {
                showStatus(null, R.drawable.system_icon_order_status_reserved, R.string.order_status_state_active, R.color.neutral_70, animated = isAnimated)
            }
            OrderState.CANCELLED -> {
                // The animated cancel path runs its own fades with an extra start delay instead of
                // calling showStatus. That path sets no text style and no background.
                binding.orderInfoText.visibility = View.VISIBLE
                val info = context.getString(R.string.order_status_cancellation_info_text)
                binding.orderInfoText.run { text = info }

                if (isAnimated) {
                    // Clearing the parent's layout transition stops the container from running its
                    // own layout animation when orderInfoText appears during the fade.
                    binding.parentLayout.layoutTransition = null
                    binding.orderInfoText.visibility = View.VISIBLE

                    // Waits ANIMATION_DURATION, then fades out over the same time. The listener
                    // callback swaps the text and starts a fade-in that also waits and then runs
                    // for ANIMATION_DURATION.
                    binding.tvStatus
                            .animate()
                            .alpha(0f)
                            .setDuration(ANIMATION_DURATION)
                            .setListener(AnimationListener {
                                binding.tvStatus
                                        .animate()
                                        .alpha(1f)
                                        .setDuration(ANIMATION_DURATION)
                                        .setStartDelay(ANIMATION_DURATION)
                                        .start()

                                binding.tvStatus.text = context.getString(R.string.order_status_state_cancelled)
                            }).setStartDelay(ANIMATION_DURATION)

                    binding.imStatus
                            .animate()
                            .alpha(0f)
                            .setDuration(ANIMATION_DURATION)
                            .setListener(AnimationListener {
                                binding.imStatus
                                        .animate()
                                        .alpha(1f)
                                        .setDuration(ANIMATION_DURATION)
                                        .setStartDelay(ANIMATION_DURATION)
                                        .start()

                                binding.imStatus.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.system_icon_order_status_cancelled))
                            }).setStartDelay(ANIMATION_DURATION)
                } else {
                    // Without a state change, the header switches at once with the default style
                    // and no background.
                    showStatus(
                            null,
                            R.drawable.system_icon_order_status_cancelled,
                            R.string.order_status_state_cancelled,
                            animated = false
                    )
                }
                // Charity orders get no reversal message or timeline and keep the generic
                // cancellation text set above.
                if (order.orderType != OrderType.CHARITY) {
                    setupCancelOrRefundedViews(order)
                    setupProcessTimeline(order)
                }
            }
            OrderState.UNCOLLECTED -> {
                showStatus(null, R.drawable.system_icon_order_status_not_collected, R.string.order_status_state_uncollected, R.color.neutral_70, animated = isAnimated)
            }
            OrderState.COLLECTED -> {
                showStatus(null, R.drawable.system_icon_order_status_collected, R.string.order_status_state_redeemed, animated = isAnimated)
            }
            // Both refund states start from the generic cancellation text, which
            // setupCancelOrRefundedViews may replace for non-charity orders.
            OrderState.REFUNDED, OrderState.AUTO_REFUNDED -> {
                binding.orderInfoText.visibility = View.VISIBLE
                binding.orderInfoText.text = context.getString(R.string.order_status_cancellation_info_text)
                showStatus(null, R.drawable.system_icon_order_status_refund, R.string.order_status_state_refunded, R.color.neutral_70, animated = isAnimated)
                if (order.orderType != OrderType.CHARITY) {
                    setupCancelOrRefundedViews(order)
                    setupProcessTimeline(order)
                }
            }
            OrderState.UNREDEEMED -> {
                showStatus(null, R.drawable.system_icon_order_status_unredeemed, R.string.order_status_state_unredeemed, R.color.neutral_70, animated = isAnimated)
            }
            OrderState.FAILED -> {
                // The info text is shown only for non-charity orders. Its red colour is set on the
                // view and is not reset by other states.
                binding.orderInfoText.isVisible = order.orderType != OrderType.CHARITY
                val info = context.getString(R.string.order_status_cancellation_info_text)
                binding.orderInfoText.run {
                    text = info
                    setTextColor(ContextColors.getColor(this@OrderStatusView.context, R.color.red_40))
                }
                showStatus(
                        R.drawable.order_status_state_red_background,
                        R.drawable.system_icon_order_status_cancelled,
                        R.string.order_status_state_cancelled,
                        animated = isAnimated
                )

                if (order.orderType != OrderType.CHARITY) {
                    setupCancelOrRefundedViews(order)
                    setupProcessTimeline(order)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Reveals the expander and the payment timeline container, then fills the steps for the
     * order's state. The FAILED state falls through to the empty branch, so the container is shown
     * with no steps filled by this call.
     */
    private fun setupProcessTimeline(order: Order) = binding.run {
        expanderBtn.visibility = View.VISIBLE
        paymentStatusLayout.visibility = View.VISIBLE

        if (order.paymentState == PaymentState.VOUCHER_REINSTATED) {
            // showReceivedStep takes text that is already formatted, while showProcessedStep
            // formats its raw date itself. A reinstated voucher has no bank wait, so the
            // completion step and its connector are hidden and the method returns early.
            showReceivedStep(R.string.order_status_reversal_cancel_received, PickupTimeFormatter.formatDateTime(order.cancelledOrRefundedAtUtc))
            showProcessedStep(R.string.order_status_reversal_voucher_processed, order.cancelledOrRefundedAtUtc)
            completedIcon.visibility = View.GONE
            tvCompletedTitle.visibility = View.GONE
            tvCompletedDate.visibility = View.GONE
            bottomLine.visibility = View.GONE
            info.visibility = View.GONE
            return@run
        }

        when (order.state) {
            OrderState.REFUNDED, OrderState.AUTO_REFUNDED -> {
                // Prefers the time the support request was created and falls back to the
                // cancellation time.
                showReceivedStep(R.string.order_status_reversal_support_req_received, PickupTimeFormatter.formatDateTime(order.supportReqCreatedAtUtc
                        ?: order.cancelledOrRefundedAtUtc))
                showProcessedStep(R.string.order_status_reversal_refund_processed, order.cancelledOrRefundedAtUtc)
                // An estimate is shown only when a cancellation time exists, because
                // showEstimatedRefund needs a non-null date.
                order.cancelledOrRefundedAtUtc?.let { date -> showEstimatedRefund(order.expectedBankDays, date) }
                // Writes the processed date again, including when the time is null, where
                // showProcessedStep leaves the previous text in place.
                tvProcessedDate.text = PickupTimeFormatter.formatDateTime(order.cancelledOrRefundedAtUtc)
            }
            OrderState.CANCELLED -> {
                // A cancelling entity other than these three leaves the timeline steps untouched.
                when (order.cancellingEntity) {
                    CancellingEntity.CONSUMER -> {
                        showReceivedStep(R.string.order_status_reversal_cancel_received, PickupTimeFormatter.formatDateTime(order.cancelledOrRefundedAtUtc))
                        showProcessedStep(R.string.order_status_reversal_cancel_processed, order.cancelledOrRefundedAtUtc)
                        order.cancelledOrRefundedAtUtc?.let { showEstimatedRefund(order.expectedBankDays, it) }
                    }
                    CancellingEntity.STORE -> {
                        showReceivedStep(R.string.order_status_reversal_cancel_received_by_store, PickupTimeFormatter.formatDateTime(order.cancelledOrRefundedAtUtc))
                        showProcessedStep(R.string.order_status_reversal_cancel_processed, order.cancelledOrRefundedAtUtc)
                        order.cancelledOrRefundedAtUtc?.let { showEstimatedRefund(order.expectedBankDays, it) }
                    }
                    CancellingEntity.ADMIN -> {
                        val supportReqCreatedAtUtc = order.supportReqCreatedAtUtc
                        // An admin cancellation that came from a support request is labelled and
                        // dated by that request; otherwise it uses the admin label and the
                        // cancellation time.
                        if (supportReqCreatedAtUtc != null) {
                            showReceivedStep(
                                    R.string.order_status_reversal_support_req_received,
                                    PickupTimeFormatter.formatDateTime(supportReqCreatedAtUtc)
                            )
                        } else {
                            showReceivedStep(
                                    R.string.order_status_reversal_cancel_received_by_admin,
                                    PickupTimeFormatter.formatDateTime(order.cancelledOrRefundedAtUtc)
                            )
                        }

                        showProcessedStep(R.string.order_status_reversal_cancel_processed, order.cancelledOrRefundedAtUtc)
                        order.cancelledOrRefundedAtUtc?.let { showEstimatedRefund(order.expectedBankDays, it) }
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Picks the info message from the payment state and from whether the store cancelled. Any
     * entity other than STORE gets the user wording. The reservation and money texts receive
     * expectedBankDays through String.format in the default locale. Payment states not listed keep
     * the text that setStatusAndIcon set.
     */
    private fun setupCancelOrRefundedViews(order: Order) {
        binding.run {
            when (order.paymentState) {
                PaymentState.RESERVATION_LIFTED -> {
                    if (order.cancellingEntity == CancellingEntity.STORE) {
                        orderInfoText.text = String.format(context.getString(R.string.order_status_reversal_reservation_lifted_store_cancel), order.expectedBankDays)
                    } else {
                        orderInfoText.text = String.format(context.getString(R.string.order_status_reversal_reservation_lifted_user_cancel), order.expectedBankDays)
                    }
                }
                PaymentState.MONEY_RETURNED -> {
                    if (order.cancellingEntity == CancellingEntity.STORE) {
                        orderInfoText.text = String.format(context.getString(R.string.order_status_reversal_money_returned_store_cancel), order.expectedBankDays)
                    } else {
                        orderInfoText.text = String.format(context.getString(R.string.order_status_reversal_money_returned_user_cancel), order.expectedBankDays)
                    }
                }
                PaymentState.VOUCHER_REINSTATED -> {
                    if (order.cancellingEntity == CancellingEntity.STORE) {
                        orderInfoText.text = context.getString(R.string.order_status_reversal_voucher_reinstated_store_cancel)
                    } else {
                        orderInfoText.text = context.getString(R.string.order_status_reversal_voucher_reinstated_user_cancel)
                    }
                }
                null -> {
                    // With no payment state yet, a waiting message is shown; getText keeps any
                    // styling in the resource.
                    orderInfoText.text = context.getText(R.string.order_status_cancel_refund_waiting)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Always reveals the processed step and its upper connector. The green connector and check
     * icon are applied only when a date is given. Without a date, the title shows while the date
     * text and drawables keep what the layout or an earlier bind left.
     */
    fun showProcessedStep(@StringRes title: Int, date: String?) = binding.run {
        processedIcon.visibility = View.VISIBLE
        tvProcessedTitle.visibility = View.VISIBLE
        tvProcessedTitle.text = context.getText(title)
        tvProcessedDate.visibility = View.VISIBLE
        topLine.visibility = View.VISIBLE

        if (date != null) {
            tvProcessedDate.text = PickupTimeFormatter.formatDateTime(date)
            topLine.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.gfx_green_vertical_line))
            processedIcon.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.gfx_check_circle))
        }
    }

    /**
     * Shows the received step with the date exactly as passed. A null date leaves the date field
     * empty.
     */
    fun showReceivedStep(@StringRes title: Int, date: String?) = binding.run {
        receivedIcon.visibility = View.VISIBLE
        tvReceivedTitle.visibility = View.VISIBLE
        tvReceivedDate.visibility = View.VISIBLE
        tvReceivedTitle.text = context.getText(title)
        tvReceivedDate.text = date
    }

    /**
     * Builds the completion estimate. The date is parsed as an ISO zoned timestamp, so other
     * formats throw. expectedDays is added, and the result is formatted as a long localized date.
     * A timestamp on day D with expectedDays 5 gives day D+5. The lower connector and completion
     * icon turn green only when PickupTimeFormatter.isCompleted reports the period as over.
     */
    fun showEstimatedRefund(expectedDays: Int, date: String) = binding.run {
        val template = context.getString(R.string.order_status_reversal_estimated)
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).withLocale(Locale.getDefault())
        tvCompletedDate.text = String.format(template, ZonedDateTime.parse(date).plusDays(expectedDays.toLong()).format(formatter))

        if (PickupTimeFormatter.isCompleted(expectedDays, date)) {
            binding.bottomLine.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.gfx_green_vertical_line))
            binding.completedIcon.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.gfx_check_circle))
        }
    }

    /**
     * The title string and icon are resolved before any animation, so the callbacks apply values
     * fixed at call time. style defaults to the bold body style, which means a state that passes
     * no style resets any earlier one.
     */
    private fun showStatus(@DrawableRes background: Int?,
                           @DrawableRes icon: Int,
                           @StringRes title: Int,
                           @StyleRes style: Int = R.style.Body1_Bold_Black,
                           animated: Boolean) {

        val stringTitle = context.getString(title)
        val drawable = DrawableLoader.getDrawable(context, icon)
        binding.run {
            // Fades the text and icon out over ANIMATION_DURATION. ViewPropertyAnimator starts
            // these without an explicit start call. Each callback swaps the content and starts a
            // fade-in that waits ANIMATION_DURATION and then runs for the same time.
            if (animated) {
                tvStatus
                        .animate()
                        .alpha(0f)
                        .setDuration(ANIMATION_DURATION)
                        .setListener(AnimationListener {
                            tvStatus
                                    .animate()
                                    .alpha(1f)
                                    .setDuration(ANIMATION_DURATION)
                                    .setStartDelay(ANIMATION_DURATION)
                                    .start()

                            CheckoutConfig.applyTextStyle(tvStatus, style)
                            tvStatus.text = stringTitle
                        })
                imStatus
                        .animate()
                        .alpha(0f)
                        .setDuration(ANIMATION_DURATION)
                        .setListener(AnimationListener {
                            imStatus
                                    .animate()
                                    .alpha(1f)
                                    .setDuration(ANIMATION_DURATION)
                                    .setStartDelay(ANIMATION_DURATION)
                                    .start()

                            imStatus.setImageDrawable(drawable)
                        })
                // This animator changes no property, so it acts only as a timer whose callback
                // swaps the background. A null background leaves the current one, such as an
                // earlier red background, in place.
                if (background != null) {
                    orderStateBackground
                            .animate()
                            .setDuration(ANIMATION_DURATION)
                            .setListener(AnimationListener {
                                orderStateBackground.background = DrawableLoader.getDrawable(context, background)
                            })
                            .start()
                }

            } else {
                CheckoutConfig.applyTextStyle(tvStatus, style)
                if (background != null) {
                    orderStateBackground.background = DrawableLoader.getDrawable(context, background)
                }
                tvStatus.text = stringTitle
                imStatus.setImageDrawable(drawable)
            }
        }
    }

    companion object {
        /**
         * Milliseconds, used both for each fade duration and for each start delay.
         */
        private const val ANIMATION_DURATION = 500L
    }
}
