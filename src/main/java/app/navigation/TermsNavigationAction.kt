package app.navigation

/** A navigation step a sign-in view model asks its screen to take. */
sealed class TermsNavigationAction
