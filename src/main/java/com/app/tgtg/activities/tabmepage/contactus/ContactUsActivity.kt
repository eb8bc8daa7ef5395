package com.app.tgtg.activities.tabmepage.contactus

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.checkout2.LoadingOverlay
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import app.binding.ActivityContactUsBinding
import app.help.HelpCategory
import app.help.HelpIssueType
import com.app.tgtg.model.remote.Order

class ContactUsActivity : InjectedActivity(23) {
    val viewModel: ContactUsViewModel by viewModels()
    lateinit var binding: ActivityContactUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        viewModel.requestConfirmed.observe(this) { loadingOverlay.hide() }
    }

    /** The order picker; picking an order cancels it. */
    lateinit var dialog: Dialog

    private val loadingOverlay by lazy { LoadingOverlay(this) }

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

    companion object {
        /** Shows [views] when [visible], hides them (GONE) otherwise. */
        @JvmStatic
        fun setViewsVisible(visible: Boolean, vararg views: View) {
            for (view in views) view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
