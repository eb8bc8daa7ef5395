/*
 * The code screen takes the email from its intent into its own LoginViewModel, because submit
 * reads it from there, and shows it in the description. Navigation, results, margins and the help,
 * clear and back buttons each go to an EmailCodeAccessAction chosen by index. The PIN field's
 * editor action goes to EditorActionListener.
 */
package com.app.tgtg.activities.login.email

import android.os.Bundle
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import app.binding.EmailCodeAccessActivityBinding
import app.ui.callbacks.EditorActionListener
import app.ui.callbacks.EmailCodeAccessAction
import app.ui.callbacks.LottieAnimationListener
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel

/** The login code screen: the user types the PIN mailed to the email of the previous screen. */
class EmailCodeAccessActivity : InjectedActivity(10) {
    private val loginViewModel: LoginViewModel by viewModels()
    var binding: EmailCodeAccessActivityBinding? = null

    /** Wrong codes typed on this screen so far. */
    var attempts = 0

    /**
     * Lets the action classes reach the private ViewModel.
     */
    fun viewModel(): LoginViewModel = loginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EmailCodeAccessActivityBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        val email = intent.getStringExtra(LoginViewModel.EXTRA_EMAIL)
        // Only a present extra overwrites the field, so after a recreate the ViewModel's earlier
        // email stays.
        if (email != null) loginViewModel.email = email
        // Without an email the description gets an empty string in its place.
        binding.tvDescription.text = getString(R.string.email_code_description, loginViewModel.email ?: "")
        LottieCompositionFactory.fromAsset(this, "email_code_animation.json").addListener(LottieAnimationListener(0, this))

        val navigate = EmailCodeAccessAction(this, 0)
        val pinResult = EmailCodeAccessAction(this, 1)
        loginViewModel.navigation.observe(this) { navigate(it) }
        loginViewModel.results.observe(this) { pinResult(it) }
        val applyMargins = EmailCodeAccessAction(this, 2)
        addDisposable(marginEmmitter.subscribe { applyMargins(it) })

        // The keyboard's action on the PIN field is handled by EditorActionListener with index 0.
        binding.pinInput.setOnEditorActionListener(EditorActionListener(0, binding.pinInput, this))
        binding.helpButton.setOnClickListener { EmailCodeAccessAction(this, 3)(it) }
        binding.clearButton.setOnClickListener { EmailCodeAccessAction(this, 4)(it) }
        binding.backButton.setOnClickListener { EmailCodeAccessAction(this, 5)(it) }
    }
}
