package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.app.tgtg.R
import contact.ContactReason
import signup.FragmentStoreSignupBinding

/** Lets a store owner ask to join: an email and a phone number that support contacts. */
class StoreSignupFragment : Fragment() {
    val viewModel: RecommendStoreViewModel by viewModels()
    var binding: FragmentStoreSignupBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = FragmentStoreSignupBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Sends the entered email and phone number to support as a store sign-up. */
    fun submitSignup() {
        val current = binding ?: return
        val message = current.emailInput.text + ", +" + current.phoneInput.countryCode + current.phoneInput.text
        viewModel.sendStoreSuggestion(getString(R.string.store_signup_dialog_title), ContactReason.STORE_SIGNUP, message)
    }
}
