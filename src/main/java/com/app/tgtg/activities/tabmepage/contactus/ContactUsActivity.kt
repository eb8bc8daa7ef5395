package com.app.tgtg.activities.tabmepage.contactus

import android.app.Dialog
import android.os.Bundle
import app.checkout2.LoadingOverlay
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import app.help.HelpCategory
import app.help.HelpIssueType
import com.app.tgtg.model.remote.Order

class ContactUsActivity : InjectedActivity(23) {
    val viewModel: ContactUsViewModel by viewModels()

    /** The order picker; picking an order cancels it. */
    lateinit var dialog: Dialog

    private val loadingOverlay by lazy { LoadingOverlay(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.requestConfirmed.observe(this) { loadingOverlay.hide() }
    }

    /** Covers the screen with the loading overlay until the support request is confirmed. */
    fun showLoading() {
        loadingOverlay.show(window.decorView)
    }

    /** Shows the picked order as the subject of the request, in the screen's title. */
    fun showOrder(order: Order) {
        title = order.storeNameAndBranch ?: order.orderId
    }

    fun onCategoryClick(category: HelpCategory) {
        viewModel.selectedCategory = category
        viewModel.selectedIssue = null
    }

    fun onIssueClick(issue: HelpIssueType) {
        viewModel.selectedIssue = issue
    }
}
