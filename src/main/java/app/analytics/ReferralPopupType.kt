package app.analytics

/** Which round of the user referral welcome popup was shown. */
enum class ReferralPopupType(val value: String) {
    FIRST("First"),
    SECOND("Second"),
    THIRD("Third"),
}
