/*
 * Fills the shared explanation layout with the email-news title, text and button labels. Each
 * button click goes to RalvaNixClickListener with this fragment, with index 0 for the positive
 * button and 1 for the negative one.
 */
package com.app.tgtg.activities.postpurchase.emailexplanation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.PostPurchaseExplanationBinding
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import ralvanix.RalvaNixClickListener

/** Offers news by email after the receipt email was confirmed. */
class EmailExplanationFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView; a read outside that span finds null.
     */
    var binding: PostPurchaseExplanationBinding? = null

    /**
     * Shared with the host activity and the other post-purchase steps.
     */
    val viewModel = activityViewModels<PostPurchaseViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = PostPurchaseExplanationBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = binding!!
        current.title.setText(R.string.email_explanation_title)
        current.description.setText(R.string.email_explanation_description)
        current.positiveButton.setText(R.string.email_explanation_positive_button)
        current.negativeButton.setText(R.string.email_explanation_negative_button)
        current.positiveButton.setOnClickListener { RalvaNixClickListener(this, 0).accept(it) }
        current.negativeButton.setOnClickListener { RalvaNixClickListener(this, 1).accept(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no views after they are destroyed.
        binding = null
    }
}
