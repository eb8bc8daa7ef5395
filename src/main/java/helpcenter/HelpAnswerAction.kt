package helpcenter

/**
 * What the action button under an answer does, in the order of HelpCenterClickAction's branches
 * 1 to 12 (a selection stores it as its position plus one; 0 is none).
 */
enum class HelpAnswerAction {
    REPORT_ALLERGY,
    REPORT_STORE_CLOSED_ON_ARRIVAL,
    REPORT_ORDER_PROBLEM,
    REPORT_DELIVERY_PROBLEM,
    OPEN_CHAT,
    OPEN_SUPPORT,
    REPORT_MISSED_COLLECTION,
    REPORT_STORE_CLOSED,
    SUGGEST_STORE,
    CALL_US,
    OPEN_CAREERS,
    OPEN_EDUCATION;

    val code: Int get() = ordinal + 1
}
