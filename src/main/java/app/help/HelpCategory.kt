package app.help

import app.list.ListItem

/**
 * A help topic; choosing it lists its issue types. A request about a category with [needsOrder]
 * must name the order it is about.
 */
enum class HelpCategory(override val title: String, val needsOrder: Boolean, val issues: List<HelpIssueType>) : ListItem {
    BAD_ORDER_EXPERIENCE(
        "Problem with an order", true,
        listOf(HelpIssueType.STORE_CLOSED, HelpIssueType.MISSED_COLLECTION_WINDOW, HelpIssueType.ALLERGIC_TO_ORDER, HelpIssueType.NO_SELECTION),
    ),
    DELIVERY_ISSUE("Problem with a delivery", true, listOf(HelpIssueType.DELIVERY_PROBLEM, HelpIssueType.NO_SELECTION)),
    STORE_SUGGESTION("Suggest a store", false, emptyList()),
    CONSUMER_GENERAL_QUESTION("General question", false, emptyList()),
}
