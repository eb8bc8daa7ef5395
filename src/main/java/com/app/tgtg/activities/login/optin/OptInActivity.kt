/*
 * Shows the push or newsletter opt-in. The type and origin come from the intent and are stored in
 * OptInViewModel before the texts are chosen. Any type other than "newsletter" gets the push
 * texts. The ViewModel's navigation, pushOptInRequested and error streams, the margins and the
 * three buttons go to OptInObserver or OptInClickAction instances chosen by index. The permission
 * answer is passed back through onPushPermissionResult.
 */
package com.app.tgtg.activities.login.optin

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.activity.inject.InjectedActivity
import app.binding.OptInActivityBinding
import app.optin.ui.OnboardingStep
import app.optin.ui.OptInClickAction
import app.optin.ui.OptInObserver
import app.ui.callbacks.LottieAnimationListener
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R

/** Asks for push notifications or the newsletter ([OPT_IN_TYPE]), in onboarding or later ([ORIGIN]). */
class OptInActivity : InjectedActivity(12) {
    private val optInViewModel: OptInViewModel by viewModels()
    var binding: OptInActivityBinding? = null

    var hasInteracted = false

    /** The step was passed over without an answer. */
    var isSkipped = false

    /**
     * Only SIGNUP and LOGIN count; a null origin gives false.
     */
    val isOnboarding: Boolean
        get() = viewModel().origin == OnboardingStep.SIGNUP || viewModel().origin == OnboardingStep.LOGIN

    /**
     * Registered as a field, so it exists before the activity starts, as the activity result API
     * requires; the granted flag is not passed on.
     */
    val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel().onPushPermissionResult()
    }

    fun viewModel(): OptInViewModel = optInViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to "push".
        viewModel().optInType = intent.getStringExtra(OPT_IN_TYPE) ?: "push"
        // valueOf throws IllegalArgumentException for a name that is not an OnboardingStep; a
        // missing extra leaves origin null.
        viewModel().origin = intent.getStringExtra(ORIGIN)?.let { OnboardingStep.valueOf(it) }
        val binding = OptInActivityBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        val newsletter = viewModel().optInType == "newsletter"
        binding.header.setText(if (newsletter) R.string.opt_in_newsletter_header else R.string.opt_in_push_header)
        binding.description.setText(if (newsletter) R.string.opt_in_newsletter_description else R.string.opt_in_push_description)
        LottieCompositionFactory.fromAsset(this, "opt_in_animation.json").addListener(LottieAnimationListener(1, this))

        viewModel().navigation.observe(this, OptInObserver(this, 0))
        viewModel().pushOptInRequested.observe(this, OptInObserver(this, 1))
        val fail = OptInClickAction(this, 1)
        // Errors go to the same OptInClickAction class with index 1.
        viewModel().error.observe(this) { fail(it) }
        val applyMargins = OptInClickAction(this, 4)
        addDisposable(marginEmmitter.subscribe { applyMargins(it) })
        binding.btnClose.setOnClickListener { OptInClickAction(this, 0)(it) }
        binding.btnPositive.setOnClickListener { OptInClickAction(this, 2)(it) }
        binding.btnNegative.setOnClickListener { OptInClickAction(this, 3)(it) }
    }

    companion object {
        const val OPT_IN_TYPE = "OPT_IN_TYPE"
        const val ORIGIN = "ORIGIN"
    }
}
