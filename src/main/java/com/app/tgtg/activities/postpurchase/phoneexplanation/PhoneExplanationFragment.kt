/*
 * Fills a generic opt-in template with the phone-explanation title, description, button labels and
 * chat image, and logs a phone-number screen event. The positive button sends
 * OnPhoneExplanationInitiateOptIn and the negative one sends OnPhoneExplanationBackPress, both to
 * the activity-scoped PostPurchaseViewModel. When the host is a BaseUpdateActivity, the title is
 * shifted down by each top margin that activity emits.
 */
package com.app.tgtg.activities.postpurchase.phoneexplanation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import clicks.ClickListenerWrapper
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import app.main.BaseUpdateActivity
import app.binding.OptInTemplateBinding
import app.main.ViewMargins
import rx.ConsumerObserver
import tracking.AnalyticsEvent

class PhoneExplanationFragment : BaseFragment(10) {

    private var binding: OptInTemplateBinding? = null

    private val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OptInTemplateBinding.inflate(layoutInflater)
        // The template's root view is `rootLayout`, not `root`.
        return binding?.rootLayout!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps destroyed views from being held past onDestroyView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `!!` relies on onCreateView having set the binding just before this callback.
        binding!!.let {
            (it.title as TextView).text = getString(R.string.phone_explanation_title)

            (it.description as TextView).text = getString(R.string.phone_explanation_description)

            (it.positiveButton as Button).text = getString(R.string.phone_explanation_positive_button)

            (it.negativeButton as Button).text = getString(R.string.phone_explanation_negative_button)

            (it.image as ImageView).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.gfx_chat_icon_with_blob))

            // The event is logged on every view creation, so a recreated view logs it again.
            postPurchaseViewModel.eventTrackingManager.trackEvent(AnalyticsEvent.SCREEN_PHONE_NUMBER, null)

            (it.positiveButton as Button).setOnClickListener(ClickListenerWrapper(View.OnClickListener {
                postPurchaseViewModel.onPhoneExplanationEvent(PostPurchaseViewModel.Event.OnPhoneExplanationInitiateOptIn)
            }))

            (it.negativeButton as Button).setOnClickListener(ClickListenerWrapper(View.OnClickListener {
                postPurchaseViewModel.onPhoneExplanationEvent(PostPurchaseViewModel.Event.OnPhoneExplanationBackPress)
            }))
            (requireActivity() as? BaseUpdateActivity)?.let { baseActivity ->
                val observer = ConsumerObserver { margins: ViewMargins ->
                    (it.title as TextView).translationY = margins.top.toFloat()
                }
                // The subscription belongs to this view and is disposed when the view is destroyed.
                baseActivity.marginEmmitter.subscribe(observer)
                baseActivity.addDisposable(observer, viewLifecycleOwner)
            }
        }
    }
}
