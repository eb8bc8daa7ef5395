/*
 * Shows the post-purchase prompt that asks for a phone number, and reports the outcome to the
 * activity-scoped PostPurchaseViewModel. The country code starts from the user's suggestion, and a
 * later phoneCodeState value replaces it. The secondary button passes both fields to
 * PhonePromptViewModel.savePhoneNumber. Its resultState then either moves the flow on or shows the
 * error label. The system back press and the primary button both send OnPhonePromptBackPress, and
 * each new view reveals its parts in a staged fade.
 */
package com.app.tgtg.activities.postpurchase.phone

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.callbacks.ActionConsumer
import base.BaseFragment
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import databinding.PostPurchasePhonePromptViewBinding
import extensions.observeLiveData
import listeners.AnimationListener
import listeners.TextWatcherAdapter
import com.app.tgtg.model.remote.UserData as User

class PhonePromptFragment : BaseFragment(9) {
    var binding: PostPurchasePhonePromptViewBinding? = null

    private var textWatcherAdded = false

    private val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()

    private val phonePromptViewModel: PhonePromptViewModel by viewModels()

    /**
     * The callback is enabled from the start. It is registered with the fragment as its lifecycle
     * owner, so it only intercepts back while this fragment is started, and it is removed when the
     * fragment is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            postPurchaseViewModel.onPhonePromptEvent(PostPurchaseViewModel.Event.OnPhonePromptBackPress)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PostPurchasePhonePromptViewBinding.inflate(layoutInflater)
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        textWatcherAdded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.getParcelable<Parcelable>("entryUser") as User?

        phonePromptViewModel.phoneCodeState.observeLiveData(viewLifecycleOwner) { phoneCountryCode ->
            binding?.let { binding ->
                binding.countryCodeInput.setText(phoneCountryCode)

                binding.phoneNumberInput.requestFocus()
            }
        }

        // true advances to the payment step, false shows the error label, and a null value does
        // neither.
        phonePromptViewModel.resultState.observeLiveData(viewLifecycleOwner) { result ->
            if (result == true) {
                postPurchaseViewModel.onPhonePromptEvent(PostPurchaseViewModel.Event.OnShowPossibilityPayment)
            }
            if (result == false) binding?.errorLabel?.visibility = View.VISIBLE
        }

        // The `!!` makes a null suggestion throw, so the user must carry a suggested country code
        // before this view is built.
        val defaultPhoneCountryCode = phonePromptViewModel.userRepository.getUser().phoneCountryCodeSuggestion!!

        binding!!.let { binding ->

            binding.countryCodeInput.setText(defaultPhoneCountryCode)

            // The primary button sends the same event as a system back press.
            binding.primaryButton.setOnClickListener {
                postPurchaseViewModel.onPhonePromptEvent(PostPurchaseViewModel.Event.OnPhonePromptBackPress)
            }

            binding.secondaryButton.setOnClickListener {
                phonePromptViewModel.savePhoneNumber(binding.countryCodeInput.text.toString(), binding.phoneNumberInput.text.toString())
            }

            // Returning false leaves the IME's own Done handling in place. The save only fires
            // when the button is enabled, which means the number field is non-empty.
            binding.phoneNumberInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE && binding.secondaryButton.isEnabled) {
                    binding.secondaryButton.performClick()
                }

                false
            }

            // The flag is reset when the view is destroyed, so the watcher is added once for each
            // view that is created.
            if (!textWatcherAdded) {
                textWatcherAdded = true
                binding.phoneNumberInput.addTextChangedListener(TextWatcherAdapter { text ->
                    binding.secondaryButton.isEnabled = !text.isNullOrEmpty()
                    // Any edit hides a refusal until the next save.
                    ActionConsumer(8, this@PhonePromptFragment).accept(text)
                })
            }

            // Done on the country code moves on to the number field instead of saving.
            binding.countryCodeInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId ==  EditorInfo.IME_ACTION_DONE) {
                    binding.phoneNumberInput.requestFocus()
                }

                false
            }

            binding.countryCodeInput.setFocusable(false)
            binding.phoneNumberInput.setFocusable(false)

            // Everything starts invisible, and the icon starts at 0.2 horizontal scale, so nothing
            // shows before its stage of the animation below.
            binding.headerView.alpha = 0f
            binding.primaryButton.alpha = 0f
            binding.secondaryButton.alpha = 0f

            binding.iconView.scaleX = 0.2f
            binding.iconView.alpha = 0f

            binding.bodyView.alpha = 0f

            val listener = AnimationListener()

            // There are three chained one-second stages, about 3 s in all. First the header fades
            // in. Then the icon fades in and grows from 0.2 to full width. Last, both buttons and
            // the body fade in together.
            binding.headerView.animate().alpha(1f)
                .setDuration(1000)
                .setListener(listener.apply {
                    onAnimationEndListener = {
                        binding.iconView.animate().alpha(1f).scaleX(1f).setDuration(1000).withEndAction {
                            binding.primaryButton.animate().alpha(1f).setDuration(1000).start()
                            binding.secondaryButton.animate().alpha(1f).setDuration(1000).start()
                            binding.bodyView.animate().alpha(1f).setDuration(1000).start()
                        }.start()
                    }
                }).start()
        }
    }
}
