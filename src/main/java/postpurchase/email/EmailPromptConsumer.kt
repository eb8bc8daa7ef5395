/*
 * Routes the email prompt's events by type. Type 0 validates the typed email and, if it is valid,
 * sends it from the email view model's coroutine scope. Type 1 hides the post-purchase screen
 * through its view model, and any other type clears the error when the text changes.
 */
package postpurchase.email

import android.text.Editable
import android.view.View
import androidx.lifecycle.viewModelScope
import app.obnedor.callbacks.ClickListenerFactory
import app.listeners.ReferralClickListener
import app.rating.ImageLoader
import app.util.ValueConsumer
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import kotlinx.coroutines.launch

// Handlers of the email prompt: submit click, close click and text change, selected by [type].
class EmailPromptConsumer(private val fragment: EmailPromptFragment,
                          private val type: Int) : ValueConsumer {

    override fun accept(param: Any) {
        when(type) {
            0 -> {
                param as View
                val isValid: Boolean
                // Null text becomes an empty string, which fails the isNotEmpty check and shows
                // the error.
                val email = fragment.binding!!.emailInput.text?.toString() ?: ""
                if (email.isNotEmpty() && !ImageLoader.isInvalidEmail(email)) {
                    isValid = true
                    fragment.binding!!.errorText.visibility = View.GONE
                } else {
                    isValid = false
                    fragment.binding!!.errorText.text = fragment.getString(R.string.postpurchase_email_promt_error_valid_email)
                    fragment.binding!!.errorText.visibility = View.VISIBLE
                }
                if (isValid) {
                    val viewModel = fragment.emailViewModel.value
                    // The receipt ID is null if the saved state lacks RECEIPT_ID, and it is passed
                    // on unchecked.
                    val receiptId = fragment.postPurchaseViewModel.value.savedStateHandle.get<String>(
                        "RECEIPT_ID")
                    // The request is tied to viewModelScope, so clearing the view model cancels
                    // it.
                    viewModel.viewModelScope.launch {
                        viewModel.confirmOrderEmail(receiptId,
                            email,
                            ReferralClickListener(18, fragment),
                            ClickListenerFactory(4, fragment))
                    }
                }
            }
            1 -> {
                param as View
                fragment.postPurchaseViewModel.value.setVisible(false)
            }
            else -> {
                param as Editable
                // Any edit hides the error, so it stays visible only until the user types again.
                fragment.binding!!.errorText.visibility = View.GONE
            }
        }
    }
}
