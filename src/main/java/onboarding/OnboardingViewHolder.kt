package onboarding

import androidx.biometric.u_2
import androidx.recyclerview.widget.RecyclerView

/**
 * The row view comes from binding.l(); the adapter builds binding from the inflated layout.
 */
class OnboardingViewHolder(val binding: u_2) :
    RecyclerView.ViewHolder(binding.l())
