package com.app.tgtg.activities.main.fragments.manufacturers

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import app.binding.BaseDetailBinding
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.response.FaqEntry

/** Details of a manufacturer (parcel) item: the item page with the manufacturer's questions and answers. */
class ManufacturerItemDetailsActivity : InjectedActivity(15) {
    val viewModel: ItemViewViewModel by viewModels()
    lateinit var binding: BaseDetailBinding
    private lateinit var faqContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BaseDetailBinding.inflate(layoutInflater, null, false)
        faqContainer = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        binding.itemViewScrollViewMnu.addView(faqContainer)
        setContentView(binding.root)
    }

    /** Lists each question with its answer below it; no list clears them. */
    fun showFaq(faqList: List<FaqEntry>?) {
        faqContainer.removeAllViews()
        faqList.orEmpty().forEach { entry ->
            faqContainer.addView(TextView(this).apply { text = entry.question })
            faqContainer.addView(TextView(this).apply { text = entry.answer })
        }
    }
}
