package util

import com.app.tgtg.R

/** Parsing of the coded values the API sends as text, and the looks of the landing's continue buttons. */
object StringFormatter {
    /** The referral acceptance state's number; 0 when it is not a number. */
    @JvmStatic
    fun parseAcceptanceState(state: String): Int = state.trim().toIntOrNull() ?: 0

    // Continue button types (LandingContinueButton): 1 email, 2 Google, 3 Facebook.

    @JvmStatic
    fun iconFor(buttonType: Int): Int = when (buttonType) {
        2 -> R.drawable.landing_icon_google
        3 -> R.drawable.landing_icon_facebook
        else -> R.drawable.landing_icon_email
    }

    /** The button's background; 0 keeps the style's. */
    @JvmStatic
    fun backgroundFor(buttonType: Int): Int = when (buttonType) {
        2 -> R.drawable.landing_button_white
        3 -> R.drawable.landing_button_blue
        else -> 0
    }

    @JvmStatic
    fun textColorFor(buttonType: Int): Int = when (buttonType) {
        2 -> R.style.landing_button_text_dark
        else -> R.style.landing_button_text_light
    }

    @JvmStatic
    fun labelFor(buttonType: Int): Int = when (buttonType) {
        2 -> R.string.landing_continue_google
        3 -> R.string.landing_continue_facebook
        else -> R.string.landing_continue
    }
}
