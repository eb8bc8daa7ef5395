/*
 * Builds the dialog in onCreateView. The send button checks the trimmed address, looks up the
 * receipt id and mails the confirmation in the fragment's lifecycle scope; it dismisses on success
 * and shows the failure text otherwise. The dismissal preference written here is read by
 * PostPurchaseActivity when it builds its prompts.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import kotlinx.coroutines.launch
import network.Result
import app.db.orders.AppSettings2

/**
 * Offers to mail the order confirmation to an address the user checks (their account address to
 * start with). "Not now" stops the offer for later purchases.
 */
class InputEmailDialogFragment : DialogFragment() {
    private val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.input_email_dialog, container, false)
        val email = view.findViewById<EditText>(R.id.etEmail)
        val error = view.findViewById<TextView>(R.id.tvEmailError)
        // Casts the host, so this dialog works only inside PostPurchaseActivity.
        email.setText((requireActivity() as PostPurchaseActivity).userManager.user.email)
        view.findViewById<Button>(R.id.btnSendEmail).setOnClickListener {
            // Trimmed first, so surrounding spaces neither fail the pattern check nor reach the
            // request.
            val address = email.text.toString().trim()
            if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                error.setText(R.string.purchase_success_email_invalid)
                error.visibility = View.VISIBLE
                return@setOnClickListener
            }
            // Hides the message a previous click left.
            error.visibility = View.GONE
            // The service is taken from the application's component on each click.
            val api = (requireActivity().application as MainApplication).component.apiServiceProvider.get()
            val receiptId = postPurchaseViewModel.savedStateHandle.get<String>("RECEIPT_ID")
            // Without a receipt id no request is sent, and the failure text is shown instead.
            if (receiptId == null) {
                error.setText(R.string.purchase_success_email_failed)
                error.visibility = View.VISIBLE
                return@setOnClickListener
            }
            // Bound to the dialog's lifecycle, so the request is cancelled once the dialog is
            // destroyed.
            lifecycleScope.launch {
                when (api.sendOrderConfirmedEmail(receiptId, OrderConfirmedEmailRequest(address))) {
                    is Result.Success -> dismiss()
                    is Result.Failure -> {
                        error.setText(R.string.purchase_success_email_failed)
                        error.visibility = View.VISIBLE
                    }
                }
            }
        }
        view.findViewById<Button>(R.id.btnEmailLater).setOnClickListener {
            // apply writes in the background; the key is the one isEmailPromptDismissed reads.
            AppSettings2.preferences().edit().putBoolean(PostPurchaseActivity.KEY_EMAIL_PROMPT_DISMISSED, true).apply()
            dismiss()
        }
        return view
    }
}
