package com.app.tgtg.activities.tabmepage.loyaltycard

/** Card layouts, in the order of the cardVariant attribute values. */
enum class LoyaltyCardVariant {
    NORMAL,
    SMALL,
    BANNER
}
