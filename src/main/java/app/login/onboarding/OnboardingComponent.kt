package app.login.onboarding

/** The activity component as its activity sees it. */
interface OnboardingComponent
