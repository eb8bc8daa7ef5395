/*
 * Collects an email and a phone number and hands them, trimmed and with the current country code,
 * to the activity-scoped StoreLoginViewModel, which reports the outcome through signedUp. The
 * fragment observes that event and shows a toast either way. On success it also pops itself off
 * the back stack. On failure it stays on the form. The binding exists only from onCreateView to
 * onDestroyView, and every use of it falls inside that window.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.app.tgtg.R
import signup.FragmentStoreSignupBinding
import app.obnedor.callbacks.ActionHandler

/** Lets a store owner sign up a store: an email and a phone number to be contacted on. */
class StoreSignupFragment : Fragment() {
    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance and
     * the same signedUp events.
     */
    val viewModel: StoreLoginViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView; it is null outside that window, which is
     * why submitSignup checks it.
     */
    var binding: FragmentStoreSignupBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = FragmentStoreSignupBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = binding!!
        // Pre-fills the suggested calling code, which is empty when the user has none.
        current.phoneInput.countryCode = viewModel.phoneCountryCode()
        // A refused entry disables the button until the user edits a field again.
        current.emailInput.binding.editText.doAfterTextChanged { current.btnSignup.isEnabled = true }
        current.phoneInput.binding.editText.doAfterTextChanged { current.btnSignup.isEnabled = true }
        current.btnSignup.setOnClickListener(ActionHandler(this, 15, current)::onClick)
        // Observed with the view's lifecycle owner, so the observer is dropped together with the
        // view and never touches a cleared binding.
        viewModel.signedUp.observe(viewLifecycleOwner) { success ->
            Toast.makeText(requireContext(), if (success) R.string.store_login_sent else R.string.store_login_send_failed, Toast.LENGTH_LONG).show()
            // Only success leaves the screen; after a failure the user stays on the form to edit
            // and try again.
            if (success) parentFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep the destroyed view hierarchy while it sits on the
        // back stack.
        binding = null
    }

    /**
     * Trims the email and the number but passes the country code as it stands; does nothing once
     * the view is gone.
     */
    fun submitSignup() {
        val current = binding ?: return
        viewModel.selfOnboard(current.emailInput.text.trim(), current.phoneInput.countryCode, current.phoneInput.text.trim())
    }
}
