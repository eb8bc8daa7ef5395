/*
 * Runs the contact-us form. The user picks a help category and issue from a list that is rebuilt
 * on each choice, may pick an active order from a dialog, may attach up to two pictures, and
 * submits a message. The view model's LiveData drive the rest: orders open the picker, errors and
 * confirmation fill the status line, and a submitted response either opens the auto-refund screen
 * or runs a tagged action with the request id.
 */
package com.app.tgtg.activities.tabmepage.contactus

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.activity.inject.InjectedActivity
import app.binding.ActivityContactUsBinding
import app.checkout2.LoadingOverlay
import app.dispatch.TaggedLambda
import app.help.HelpCategory
import app.help.HelpIssueType
import app.list.ListItem
import app.ui.click.DispatchingClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.Order
import app.obnedor.callbacks.ActionHandler

class ContactUsActivity : InjectedActivity(23) {
    val viewModel: ContactUsViewModel by viewModels()
    /**
     * Set first thing in onCreate; the views looked up by findViewById belong to the same inflated
     * root.
     */
    lateinit var binding: ActivityContactUsBinding

    private val topics: LinearLayout get() = findViewById(R.id.contactUsTopics)
    private val status: TextView get() = findViewById(R.id.contactUsStatus)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Shows the order the view model already holds, such as one from the entry data.
        viewModel.selectedOrder?.let { showOrder(it) }
        showTopics()
        findViewById<Button>(R.id.contactUsPickOrder).setOnClickListener { viewModel.loadOrders() }
        binding.ivPickImage.setOnClickListener {
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            startActivityForResult(pick, REQUEST_PICK_IMAGE)
        }
        findViewById<Button>(R.id.contactUsSubmit).setOnClickListener {
            // Clears the previous status before submitting, so a stale error does not stay on
            // screen.
            status.text = ""
            viewModel.submit(findViewById<EditText>(R.id.contactUsMessage).text.toString())
        }
        viewModel.orders.observe(this) { showOrderPicker(it) }
        viewModel.error.observe(this) { status.text = it }
        viewModel.submitted.observe(this) { response ->
            val id = response.supportRequestId ?: return@observe
            if (response.state == STATE_AUTO_REFUND) {
                // The store let the user down: the refund is chosen on its own screen.
                startActivity(
                    Intent(this, AutoRefundActivity::class.java)
                        .putExtra(AutoRefundActivity.SUPPORT_REQUEST_ID, id)
                        .putExtra(AutoRefundActivity.ORDER_ID, viewModel.selectedOrder?.orderId)
                )
                // Closes the form, so Back from the refund screen does not return to it.
                finish()
            } else {
                TaggedLambda(this, 22, id).invoke()
            }
        }
        // The overlay hides whether or not the confirmation succeeded; only success shows the sent
        // message.
        viewModel.requestConfirmed.observe(this) { confirmed ->
            loadingOverlay.hide()
            if (confirmed) status.setText(R.string.contact_us_sent)
        }
    }

    /** The order picker; picking an order cancels it. */
    lateinit var dialog: Dialog

    /**
     * Created on first use, so the activity exists before the overlay is built.
     */
    private val loadingOverlay by lazy { LoadingOverlay(this) }

    fun showLoading() {
        loadingOverlay.show(window.decorView)
    }

    fun showOrder(order: Order) {
        findViewById<TextView>(R.id.contactUsOrder).text = order.storeNameAndBranch ?: order.orderId
    }

    fun onCategoryClick(category: HelpCategory) {
        // A new category clears the issue, because issues belong to their category; the list is
        // then rebuilt to move the marks.
        viewModel.selectedCategory = category
        viewModel.selectedIssue = null
        showTopics()
    }

    fun onIssueClick(issue: HelpIssueType) {
        viewModel.selectedIssue = issue
        showTopics()
    }

    /**
     * Rebuilds the whole list on each call: every help category first, then the issues of the
     * chosen category. With no category chosen, only the categories appear.
     */
    private fun showTopics() {
        topics.removeAllViews()
        val category = viewModel.selectedCategory
        val rows: List<ListItem> = HelpCategory.values().toList() + (category?.issues ?: emptyList())
        for (item in rows) {
            // A row is marked when it equals the chosen category or the chosen issue.
            val chosen = item == category || item == viewModel.selectedIssue
            val row = TextView(this)
            row.text = if (chosen) "✓ ${item.title}" else item.title
            row.setOnClickListener(DispatchingClickListener(item, 4, this))
            topics.addView(row)
        }
    }

    private fun showOrderPicker(orders: List<Order>) {
        // An empty list shows a message and no dialog, so dialog stays unassigned.
        if (orders.isEmpty()) {
            status.setText(R.string.contact_us_no_orders)
            return
        }
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // A new dialog is built on every load, replacing the one held before.
        dialog = AlertDialog.Builder(this).setTitle(R.string.contact_us_pick_order).setView(list).create()
        for (order in orders) {
            val row = TextView(this)
            row.text = order.storeNameAndBranch ?: order.orderId
            row.setOnClickListener(DispatchingClickListener(this, 3, order))
            list.addView(row)
        }
        dialog.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Only a successful pick with a URI is taken, and only while fewer than two pictures are
        // attached, so a third result is ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && uri != null && viewModel.images.size < 2) {
            viewModel.images.add(uri)
            val image = ImageView(this)
            // If the stream cannot be opened, the ImageView stays blank while the URI stays in the
            // list.
            contentResolver.openInputStream(uri)?.use { image.setImageBitmap(android.graphics.BitmapFactory.decodeStream(it)) }
            binding.llImages.addView(image, LinearLayout.LayoutParams(96, 96))
            // A tap on an attached picture takes it off again.
            image.setOnClickListener(ActionHandler(this, 11, image)::onClick)
            // At most two pictures: the picker hides once both are attached.
            setViewsVisible(viewModel.images.size < 2, binding.ivPickImage)
        }
    }

    companion object {
        const val REQUEST_PICK_IMAGE = 1001
        /**
         * Compared with the state of the submitted response to choose the auto-refund path.
         */
        const val STATE_AUTO_REFUND = "AUTO_REFUND_OFFERED"

        @JvmStatic
        fun setViewsVisible(visible: Boolean, vararg views: View) {
            for (view in views) view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
