/*
 * RecyclerView adapter that shows a fixed list of onboarding pages, each with a Lottie animation,
 * title and body. onCreateViewHolder inflates the page layout and builds its binding by hand,
 * failing fast when a required child view is absent. onBindViewHolder then fills that binding from
 * the item at the position.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.binding.OnboardingViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings.findChildViewById

class OnboardingAdapter(val onboardingList: List<OnboardingItem>) :
    RecyclerView.Adapter<OnboardingViewHolder>() {

    override fun getItemCount() = onboardingList.size

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        val item = onboardingList[position]

        with(holder.binding) {
            (lottieAnimationView as LottieAnimationView).setAnimation(item.imageRes)
            (tvTitle as AppCompatTextView).text = item.title
            (tvBody as AppCompatTextView).text = item.description
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.onboarding_view, parent, false)
        // Tracks which child view is looked up, for the error message if it is missing
        var missingId = R.id.lottieAnimationView
        // Views are looked up in a fixed order, lottieAnimationView, middle, tvBody, tvTitle, with
        // missingId moved on before each lookup; if tvBody is absent, missingId is R.id.tvBody
        // when the throw is reached. The middle guideline is required even though onBindViewHolder
        // never sets it.
        val lottieAnimationView = findChildViewById(view, R.id.lottieAnimationView) as LottieAnimationView?
        if (lottieAnimationView != null) {
            missingId = R.id.middle
            val middle = findChildViewById(view, R.id.middle) as Guideline?
            if (middle != null) {
                missingId = R.id.tvBody
                val tvBody = findChildViewById(view, R.id.tvBody) as AppCompatTextView?
                if (tvBody != null) {
                    missingId = R.id.tvTitle
                    val tvTitle = findChildViewById(view, R.id.tvTitle) as AppCompatTextView?
                    if (tvTitle != null) {
                        return OnboardingViewHolder(
                            OnboardingViewBinding(view as ConstraintLayout, lottieAnimationView, middle, tvBody, tvTitle)
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
