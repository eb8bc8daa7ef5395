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
import common.AnimationListener
import postpurchase.email.EditorActionListener
import postpurchase.email.EmailPromptAnimationListener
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
        // The prompt comes in step by step: the animation fades in, then EmailPromptAnimationListener
        // brings in the text, the input and the buttons and puts the keyboard on the input.
        listOf(current.subtitle, current.submitButton, current.footer, current.emailInput, current.animation).forEach { it.alpha = 0f }
        current.emailInput.scaleX = 0.2f
        val intro = AnimationListener()
        intro.endAction = EmailPromptAnimationListener(current, intro, this)
        current.animation.animate().alpha(1f).setDuration(800L).setListener(intro).start()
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
