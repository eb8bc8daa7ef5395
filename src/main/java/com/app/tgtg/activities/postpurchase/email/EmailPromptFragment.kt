package com.app.tgtg.activities.postpurchase.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import base.BaseFragment
import app.binding.EmailPromptBinding
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment
import postpurchase.email.EditorActionListener
import postpurchase.email.EmailPromptConsumer

/** Asks where to send the order's receipt; the email goes to the order on the backend. */
class EmailPromptFragment : BaseFragment(8) {
    var binding: EmailPromptBinding? = null

    val emailViewModel = viewModels<EmailPromptViewModel>()

    val postPurchaseViewModel = activityViewModels<PostPurchaseViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = EmailPromptBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = binding!!
        current.emailInput.setText(postPurchaseViewModel.value.checkoutConfigHolder.getUser().email)
        current.submitButton.setOnClickListener { EmailPromptConsumer(this, 0).accept(it) }
        current.footer.setOnClickListener { EmailPromptConsumer(this, 1).accept(it) }
        current.emailInput.doAfterTextChanged { EmailPromptConsumer(this, 2).accept(it!!) }
        current.emailInput.setOnEditorActionListener(EditorActionListener(0, current))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The receipt email was accepted: the user may opt in to emails next. */
    fun openEmailExplanation() {
        parentFragmentManager.beginTransaction()
            .replace(id, EmailExplanationFragment())
            .commit()
    }
}
