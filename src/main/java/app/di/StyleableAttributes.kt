package app.di

import com.app.tgtg.R

/** The styled attribute sets of the app's custom views. */
object StyleableAttributes {
    /** stampNumber (index 0), stampVariant (index 1). */
    @JvmField
    val LoyaltyStamp: IntArray = R.styleable.LoyaltyStamp

    /** cardVariant (index 0). */
    @JvmField
    val LoyaltyCard: IntArray = R.styleable.LoyaltyCard

    /** continueButtonType (index 0): email, google or facebook. */
    @JvmField
    val ContinueButtonAttrs: IntArray = R.styleable.LandingContinueButton

    /** icon (index 0), title (index 1). */
    @JvmField
    val LargeIconButtonAttrs: IntArray = R.styleable.LargeIconButton
}
