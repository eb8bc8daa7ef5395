package discover

/** Loyalty banner shown on Discover; value is the tracked type name. */
enum class LoyaltyBannerType(val value: String) {
    STAMP_CARD("stamp_card"),
    WELCOME("welcome"),
    COMPLETED("completed")
}
