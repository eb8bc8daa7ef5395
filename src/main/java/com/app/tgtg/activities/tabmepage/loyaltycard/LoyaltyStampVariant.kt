package com.app.tgtg.activities.tabmepage.loyaltycard

/** Stamp sizes, in the order of the stampVariant attribute values. */
enum class LoyaltyStampVariant {
    NORMAL,
    SMALL,
    BANNER
}
