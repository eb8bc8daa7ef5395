/*
 * Shows a parcel item's detail page. onCreate inflates the base layout, takes its first child as
 * the detail layout, and waits for the view model's item. Each item fills the texts and the buy
 * button, registers two global layout callbacks and requests a layout pass, so the padding and the
 * FAQ are applied on that pass. loadItem is called last, after the observer is in place. showFaq
 * rebuilds the FAQ rows from scratch on every call.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import app.binding.BaseDetailBinding
import app.binding.FaqItemBindingImpl
import app.binding.ItemDetailFragmentBinding
import app.checkout.LayoutCallback
import app.donation.ViewLayoutListener
import checkoutsheet.EmptyInitializer
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.response.FaqEntry
import helpers.ItemViewHelper
import labels.FavoritesLoadBlock
import pricing.PriceFormatter

/**
 * A parcel item's details and FAQ; the buy button opens the checkout sheet.
 */
class ManufacturerItemDetailsActivity : InjectedActivity(15), app.checkout2.CheckoutActivity {
    val viewModel: ItemViewViewModel by viewModels()
    lateinit var binding: BaseDetailBinding
    lateinit var detailBinding: ItemDetailFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BaseDetailBinding.inflate(layoutInflater, null, false)
        // The detail layout is the first child of the base root, so the base layout must keep it
        // at index 0.
        detailBinding = ItemDetailFragmentBinding(binding.root.getChildAt(0))
        setContentView(binding.root)
        // The content ends above the bottom bar once the bar is laid out.
        binding.layout.viewTreeObserver.addOnGlobalLayoutListener(ViewLayoutListener(3, binding.layout, binding))
        // Once the item is in, the next layout pass pads the page for the bottom bar (case 6) and lists the FAQ (case 7).
        viewModel.item.observe(this) { item ->
            with(detailBinding) {
                loadingView.visibility = View.GONE
                itemDetailsNameTvMnu.text = item.information.name
                tvPriceMnu.text = PriceFormatter.format(item.information.displayPrice, 1)
                // The resource's placeholder is filled with the estimated delivery.
                deliveryTimeTv.text = getString(R.string.mnu_delivery_in_x_days_v2)
                    .format(item.information.manufacturerInformation?.estimatedDelivery)
                descriptionTv.text = item.information.description
                btnPositiveMnu.text = FavoritesLoadBlock.formatButtonText(this@ManufacturerItemDetailsActivity, item, true)
                // Disabled when the item is not available, so the checkout sheet cannot be opened
                // for it.
                btnPositiveMnu.isEnabled = ItemViewHelper.isAvailable(item)
                btnPositiveMnu.setOnClickListener {
                    // A new checkout sheet is created on each tap and shown under the "CHECKOUT"
                    // tag.
                    EmptyInitializer.newInstanceWithBool(item, "manufacturer", "adyencheckout://com.app.tgtg.manufacturer", false)
                        .show(supportFragmentManager, "CHECKOUT")
                }
            }
            val observer = binding.root.viewTreeObserver
            observer.addOnGlobalLayoutListener(LayoutCallback(binding.root, binding, this, 6))
            observer.addOnGlobalLayoutListener(LayoutCallback(binding.root, this, item, 7))
            // Forces a layout pass, so the two callbacks run even when nothing else has changed.
            binding.root.requestLayout()
        }
        // Starts the load; the result reaches the item observer above.
        viewModel.loadItem()
    }

    /** Lists each question; tapping one shows or hides its answer. No list clears them. */
    fun showFaq(faqList: List<FaqEntry>?) {
        val faqContainer = detailBinding.faqItemLayout
        // Cleared first, so a repeated call replaces the rows instead of appending to them.
        faqContainer.removeAllViews()
        faqList.orEmpty().forEach { entry ->
            val row = FaqItemBindingImpl(layoutInflater.inflate(R.layout.faq_item, faqContainer, false))
            row.questionText.text = entry.question
            row.answerText.text = entry.answer
            row.questionLayout.setOnClickListener {
                // Each row toggles only its own answer.
                row.answerLayout.visibility = if (row.answerLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            faqContainer.addView(row.root)
        }
    }
}
