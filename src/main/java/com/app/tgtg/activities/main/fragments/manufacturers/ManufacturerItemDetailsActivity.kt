package com.app.tgtg.activities.main.fragments.manufacturers

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import app.binding.BaseDetailBinding
import app.binding.FaqItemBindingImpl
import app.checkout.LayoutCallback
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.response.FaqEntry

/** Details of a manufacturer (parcel) item: the item page with the manufacturer's questions and answers. */
class ManufacturerItemDetailsActivity : InjectedActivity(15) {
    val viewModel: ItemViewViewModel by viewModels()
    lateinit var binding: BaseDetailBinding
    private lateinit var faqContainer: LinearLayout
    private lateinit var titleView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BaseDetailBinding.inflate(layoutInflater, null, false)
        faqContainer = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        titleView = TextView(this)
        binding.itemViewScrollViewMnu.addView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(faqContainer)
        })
        setContentView(binding.root)
        // Once the item is in, the next layout pass pads the page for the bottom bar (case 6) and lists the FAQ (case 7).
        viewModel.item.observe(this) { item ->
            titleView.text = item.information.name
            val observer = binding.root.viewTreeObserver
            observer.addOnGlobalLayoutListener(LayoutCallback(binding.root, binding, this, 6))
            observer.addOnGlobalLayoutListener(LayoutCallback(binding.root, this, item, 7))
            binding.root.requestLayout()
        }
        viewModel.loadItem()
    }

    /** Lists each question; tapping one shows or hides its answer. No list clears them. */
    fun showFaq(faqList: List<FaqEntry>?) {
        faqContainer.removeAllViews()
        faqList.orEmpty().forEach { entry ->
            val row = FaqItemBindingImpl(layoutInflater.inflate(R.layout.faq_item, faqContainer, false))
            row.questionText.text = entry.question
            row.answerText.text = entry.answer
            row.questionLayout.setOnClickListener {
                row.answerLayout.visibility = if (row.answerLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            faqContainer.addView(row.root)
        }
    }
}
