/*
 * A rating button that inflates its own layout and shows one feedback rating as an icon over a
 * background. Each button keeps a fixed rating in feedbackRating, and setupViews receives the
 * currently chosen rating. When the two match, the button shows the selected icon and a green
 * background. Otherwise it shows the default icon and a white background. The first setup runs
 * once, either at once or after the first layout.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import databinding.UserFeedbackButtonBinding
import androidx.viewbinding.ViewBindings.findChildViewById

class UserFeedbackButton(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    var binding: UserFeedbackButtonBinding

    var feedbackContext: FeedbackContext

    var feedbackRating: FeedbackRating

    /**
     * Example: with feedbackRating HAPPY, setupViews(HAPPY) gives the happy selected icon and a
     * green background. setupViews(SAD) gives the happy default icon and a white background.
     */
    fun setupViews(newRateType: FeedbackRating) {
        setIcon(newRateType)
        setButton(newRateType)
    }

    private fun setIcon(newRating: FeedbackRating) {
        with(binding.icon) {
            // The icon family comes from this button's own rating, not from newRating. A rating
            // other than the three listed, such as NONE, always gets the neutral default icon.
            val resId = when (feedbackRating) {
                FeedbackRating.NEUTRAL -> if (newRating == feedbackRating) R.drawable.ic_user_feedback_neutral_selected else R.drawable.ic_user_feedback_neutral_default
                FeedbackRating.HAPPY -> if (newRating == feedbackRating) R.drawable.ic_user_feedback_happy_selected else R.drawable.ic_user_feedback_happy_default
                FeedbackRating.SAD -> if (newRating == feedbackRating) R.drawable.ic_user_feedback_sad_selected else R.drawable.ic_user_feedback_sad_default
                else -> R.drawable.ic_user_feedback_neutral_default
            }
            setImageResource(resId)
        }
    }

    private fun setButton(newRating: FeedbackRating) {
        with(binding.container) {
            // Only the match between the two ratings matters here, so the background turns green
            // whenever they are equal, including when both are NONE.
            val resId = if (newRating == feedbackRating) R.drawable.feedback_button_green else R.drawable.feedback_button_white
            background = ResourcesCompat.getDrawable(resources, resId, null)
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.user_feedback_button, this, false)
        addView(view)
        val layout = view as LinearLayout
        // Throws if the inflated layout has no icon view, and the message names the missing
        // resource.
        val icon = findChildViewById(view, R.id.icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon))
        binding = UserFeedbackButtonBinding(layout, icon)
        feedbackContext = FeedbackContext.DEFAULT
        feedbackRating = FeedbackRating.NONE
        // If the view is already attached and laid out, it is drawn now. Otherwise its first
        // layout draws it, and the listener then removes itself, so a rating chosen later through
        // setupViews stays. Passing its own rating always gives the selected icon and green
        // background.
        if (ViewCompat.isAttachedToWindow(this) && !isLayoutRequested) {
            setupViews(feedbackRating)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    setupViews(feedbackRating)
                }
            })
        }
    }
}
