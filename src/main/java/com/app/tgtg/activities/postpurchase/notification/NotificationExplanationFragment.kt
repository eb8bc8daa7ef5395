/*
 * Fills the shared explanation layout with notification texts. Both buttons end the step by
 * setting the shared visible flag to false, which makes PostPurchaseActivity show its next prompt
 * or finish.
 */
package com.app.tgtg.activities.postpurchase.notification

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.PostPurchaseExplanationBinding
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel

/** Offers push notifications after a purchase: yes asks the system for the permission, either way the flow ends. */
class NotificationExplanationFragment : Fragment() {
    var binding: PostPurchaseExplanationBinding? = null

    /**
     * The activity's instance, so setVisible reaches the host's observer.
     */
    private val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = PostPurchaseExplanationBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = binding!!
        current.title.setText(R.string.notification_explanation_title)
        current.description.setText(R.string.notification_explanation_description)
        current.positiveButton.setText(R.string.notification_explanation_positive_button)
        current.negativeButton.setText(R.string.notification_explanation_negative_button)
        current.positiveButton.setOnClickListener {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); below
            // that no request is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
            }
            // Runs right after the request is sent, without waiting for the user's answer to the
            // system dialog.
            postPurchaseViewModel.setVisible(false)
        }
        current.negativeButton.setOnClickListener { postPurchaseViewModel.setVisible(false) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no views outlive the fragment's view.
        binding = null
    }
}
