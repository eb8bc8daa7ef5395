/*
 * Inflates the email screen and hands LoginViewModel's navigation and results, the margin stream
 * and both buttons to EmailAccessClickHandler instances chosen by index. Typing hides the error
 * again.
 */
package com.app.tgtg.activities.login.email

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import app.activity.inject.InjectedActivity
import app.binding.EmailAccessActivityBinding
import app.ui.callbacks.EmailAccessClickHandler
import com.app.tgtg.activities.login.LoginViewModel

/** Sign-in by email: the user types an email and asks for a login code. */
class EmailAccessActivity : InjectedActivity(9) {
    /**
     * Scoped to this activity, so state set here is not seen by the code screen; the email reaches
     * it through intent extras.
     */
    val viewModel: LoginViewModel by viewModels()
    var binding: EmailAccessActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EmailAccessActivityBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        val navigate = EmailAccessClickHandler(this, 0)
        val fail = EmailAccessClickHandler(this, 1)
        viewModel.navigation.observe(this) { navigate(it) }
        viewModel.results.observe(this) { fail(it) }
        val applyMargins = EmailAccessClickHandler(this, 2)
        // The subscription is handed to addDisposable rather than kept here.
        addDisposable(marginEmmitter.subscribe { applyMargins(it) })

        binding.sendButton.setOnClickListener(EmailAccessClickHandler(this, 3)::onClick)
        binding.backButton.setOnClickListener(EmailAccessClickHandler(this, 4)::onClick)
        // Any edit hides the error, so it does not stay up while the user corrects the address.
        binding.emailField.doAfterTextChanged { showError(false) }
    }

    /** Shows or hides the invalid-email message under the field. */
    fun showError(show: Boolean) {
        // Requires onCreate to have set binding; before that the !! throws.
        binding!!.emailError.visibility = if (show) View.VISIBLE else View.GONE
    }
}
