/*
 * Shows the thanks for a rating as one centred TextView built in code, with no layout file and no
 * state of its own.
 */
package com.app.tgtg.activities.rating.thanks

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.tgtg.R

/** The rating flow's last screen (ShowThanksCoroutine's `toThanksFragment`): thanks for the rating. */
class RatingThanksFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            // The text comes from a string resource, so it follows the device's language.
            setText(R.string.order_rating_overall_post_rating)
        }
}
