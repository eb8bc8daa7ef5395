package onboarding

import androidx.recyclerview.widget.RecyclerView
import app.binding.OnboardingViewBinding

/**
 * The row view comes from binding.root; the adapter builds binding from the inflated layout.
 */
class OnboardingViewHolder(val binding: OnboardingViewBinding) :
    RecyclerView.ViewHolder(binding.root)
