package onboarding

/** One onboarding page: a Lottie animation (raw resource), a title and a body text. */
data class OnboardingItem(val imageRes: Int, val title: CharSequence, val description: CharSequence)
