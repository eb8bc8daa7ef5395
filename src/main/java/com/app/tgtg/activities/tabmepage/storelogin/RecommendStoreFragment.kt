/*
 * Copies a store's name, email, phone and postal code into the view model as the user types, and
 * hands the send button to ActionHandler case 14. The view model's sent value then shows a toast
 * and, on success, pops this fragment.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import base.BaseFragment
import app.binding.FragmentRecommendStoreBinding
import com.app.tgtg.R
import app.obnedor.callbacks.ActionHandler

/** Lets a user recommend a store to the app's team. */
class RecommendStoreFragment : BaseFragment(14) {
    val viewModel: RecommendStoreViewModel by viewModels()
    /**
     * Set in onCreateView and nulled in onDestroyView, so the fragment keeps no views after they
     * are gone. The !! below relies on onViewCreated running between the two.
     */
    var binding: FragmentRecommendStoreBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = FragmentRecommendStoreBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = binding!!
        // Pre-fills the phone country code from the user's suggestion, empty when there is none.
        viewModel.countryCode = viewModel.phoneCountryCode()
        current.phoneInput.countryCode = viewModel.countryCode
        current.nameInput.binding.editText.doAfterTextChanged { viewModel.name = it.toString() }
        // A refused email disables the button until the user edits it again.
        current.emailInput.binding.editText.doAfterTextChanged {
            viewModel.email = it.toString()
            current.btnSend.isEnabled = true
        }
        current.phoneInput.binding.editText.doAfterTextChanged { viewModel.phoneNumber = it.toString() }
        current.btnSend.setOnClickListener(ActionHandler(this, 14, current)::onClick)
        current.postalCodeInput.binding.editText.doAfterTextChanged { viewModel.postalCode = it.toString() }
        // Tied to viewLifecycleOwner so the observer goes away with the view.
        viewModel.sent.observe(viewLifecycleOwner) { success ->
            Toast.makeText(requireContext(), if (success) R.string.store_login_sent else R.string.store_login_send_failed, Toast.LENGTH_LONG).show()
            // On failure the fragment stays, keeping what was typed.
            if (success) parentFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
