/*
 * Shows the screen that follows a successful donation. It tints the status bar, plays a Lottie
 * animation, and closes the host activity when Continue is tapped. The view binding is built by
 * hand: each required child is looked up in turn, and if any is absent the build stops with a
 * NullPointerException naming it.
 */
package com.app.tgtg.activities.postpurchase.success.donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import app.binding.PostDonationSuccessViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import extensions.setOnClick
import theme.applyStatusBarColor

class DonationSuccessFragment : BaseFragment(11) {

    private var binding: PostDonationSuccessViewBinding? = null

    private val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The status bar is recoloured on each view creation, before inflation.
        requireActivity().window.applyStatusBarColor(requireActivity(), R.color.primary_30)
        // The layout is inflated with no parent and is not attached, and the fragment attaches the
        // returned root itself.
        val view = layoutInflater.inflate(R.layout.post_donation_success_view, null, false)
        // missingId always holds the ID being looked up, so the error names the first absent
        // child. The lookup order is animation, btnContinue, description, tvTitle. For example, if
        // description is absent, missingId is R.id.description when control reaches the throw.
        var missingId = R.id.animation
        val animation = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animation)
        if (animation != null) {
            missingId = R.id.btnContinue
            val btnContinue = ViewBindings.findChildViewById<Button>(view, R.id.btnContinue)
            if (btnContinue != null) {
                missingId = R.id.description
                val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
                if (description != null) {
                    val layout = view as ConstraintLayout
                    missingId = R.id.tvTitle
                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                    if (tvTitle != null) {
                        // The root ConstraintLayout fills two of the binding's constructor slots.
                        binding = PostDonationSuccessViewBinding(layout, animation, btnContinue, description, layout, tvTitle)
                        return binding?.root!!
                    }
                }
            }
        }
        // getResourceName returns the qualified "package:type/entry" name, so the message
        // identifies the layout child.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.let { baseView ->
            (baseView.btnContinue as Button).setOnClick {
                // finish() closes the whole host activity, not only this fragment.
                requireActivity().finish()
            }
            (baseView.animationView as LottieAnimationView).playAnimation()
        }
    }
}
