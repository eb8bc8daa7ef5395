/*
 * A tracking consent dialog that fills 90% of the screen and shows links to the terms and privacy
 * pages. The user can accept all, decline all, open the privacy settings, or answer each category
 * through the embedded consent options. Every choice goes to TrackingConsentViewModel, which the
 * layout also binds to. A back press is forwarded to the activity's back dispatcher by a key
 * listener and, on API 33 and later, by an OnBackInvokedCallback that onDestroy unregisters.
 */
package app.privacy

import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.binding.EvriLioBinding
import app.ui.click.DispatchingClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel
import databinding.CookiesDialogBinding
import helpers.ViewFinder
import navigation.WebPageDialog
import kotlinx.coroutines.launch
import spans.DbCursors

/**
 * acceptAndDismiss invokes onConfirm just before dismissing; either callback may be null.
 */
@Suppress("unused")
class EvriLioDialog(val onConfirm: (() -> Unit)? = null, val onDismiss: (() -> Unit)? = null) : BaseDialogFragment() {
    val viewModel: TrackingConsentViewModel by viewModels()
    /**
     * Lazy so the same callback instance is registered in onViewCreated and unregistered in
     * onDestroy, since unregistering needs the identical object.
     */
    private val backCallback = lazy {
        OnBackInvokedCallback {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Set in onCreateView and then used with !!, so it is only valid from onCreateView onward.
     */
    private var binding: CookiesDialogBinding? = null

    /**
     * Reads the default display's metrics, so the sizes are those of the display, not of the
     * window.
     */
    fun getScreenMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        //get the WindowManager to read the display metrics of the screen
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        //get metrics
        windowManager.defaultDisplay.getMetrics(metrics)

        return metrics
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View =
            CookiesDialogBinding.inflate(inflater, container, false).apply {
                binding = this
            }.root

    override fun onDestroy() {
        super.onDestroy()
        if (ViewFinder.isAtLeastApi33()) {
            dialog?.onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(backCallback.value)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reacting only to key up turns one back press into one dispatch; key down falls through
        // with false.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
                true
            } else {
                false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Example: a 2000 × 1080 px display gives a 1800 × 972 px dialog.
        val height = (getScreenMetrics(requireContext()).heightPixels * 0.90).toInt()
        val width = (getScreenMetrics(requireContext()).widthPixels * 0.90).toInt()
        dialog?.window?.setLayout(width, height)
        // With a transparent window background, only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.btnAccept.setOnClickListener {
            acceptAndDismiss()
        }

        binding!!.tvTermsOfService.setOnClickListener {
            WebPageDialog.show(
                    context = requireActivity(),
                    url = WebPageDialog.URL_TERMS_AND_CONDITION,
                    title = getString(R.string.menu_terms_and_conditions)
            )
        }
        binding!!.tvPrivacyPolicy.setOnClickListener {
            WebPageDialog.show(
                    context = requireActivity(),
                    url = WebPageDialog.URL_PRIVACY_POLICY,
                    title = getString(R.string.menu_privacy_policy)
            )
        }
        binding!!.btnDecline.setOnClickListener {
            // Declining records the choice and closes the dialog without calling onConfirm.
            viewModel.declineAll()
            dismiss()
        }

        binding!!.tvFullPrivacyPolicy.setOnClickListener {
            WebPageDialog.show(
                    context = requireActivity(),
                    url = WebPageDialog.URL_PRIVACY_POLICY,
                    title = getString(R.string.menu_privacy_policy)
            )
        }
        binding!!.btnManualSettings.setOnClickListener {
            // This dialog stays open while the privacy screen is started.
            PrivacyScreen.open(requireActivity(), shouldDismissConsent = true)
        }
        // The consent switch and the buttons that open a category's details or answer for every category.
        val consent = EvriLioBinding.bind(view.findViewById(R.id.consentOptions))
        consent.consentSwitch.setOnClickListener(DispatchingClickListener(this, 1, consent))
        consent.btnClose.setOnClickListener(ConsentButtonClickListener(this, 0))
        consent.btnNecessaryInfo.setOnClickListener(ConsentButtonClickListener(this, 1))
        consent.btnMarketingInfo.setOnClickListener(ConsentButtonClickListener(this, 2))
        consent.btnNecessaryOnly.setOnClickListener(ConsentButtonClickListener(this, 3))
        consent.btnAcceptAll.setOnClickListener(ConsentButtonClickListener(this, 4))

        // Touching outside does not close the dialog, so it ends through a button or the back
        // press.
        dialog?.setCanceledOnTouchOutside(false)

        binding!!.viewModel = viewModel
        // Data binding observes LiveData in the layout only once lifecycleOwner is set.
        binding!!.lifecycleOwner = this

        val context = requireContext()
        DbCursors.setLinkText(
                binding!!.tvReadFull,
                DbCursors.createLinkText(
                        R.string.trackingoptin_read_more_full_privacy_policy_aug_23,
                        R.string.trackingoptin_privacy_policy_link_part_aug_23,
                        context,
                        context.getString(R.string.default_privacy_policy_link)
                )
        )
        // Vendors are requested only when partner consent is on. The request runs in the view
        // model's scope, so it does not end when the dialog's view does.
        if (viewModel.isPartnersConsentEnabled()) {
            viewModel.viewModelScope.launch {
                viewModel.requestVendors()
            }
        }
        if (ViewFinder.isAtLeastApi33()) {
            // Registered after the views are set up; onDestroy removes this same lazy instance.
            dialog?.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    backCallback.value
            )
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    fun acceptAndDismiss() {
        // Steps run in this order: base consents, all custom consents, vendor consents when
        // partner consent is on, the version of the accepted dialog, the tracking event, then the
        // caller's onConfirm, and finally the dismiss.
        viewModel.setConsents(false)
        viewModel.setCustomConsentsWithAllOnes()
        if (viewModel.isPartnersConsentEnabled()) {
            viewModel.setVendorConsents()
        }
        viewModel.setVersionUsedInAcceptedCookiesDialog()
        viewModel.trackEvent(
                action = AnalyticsEvent.ACTION_TRACKING_OPTIN,
                label = AnalyticsParam.OPT_IN,
                value = "Back"
        )
        onConfirm?.invoke()
        dismiss()
    }

}
