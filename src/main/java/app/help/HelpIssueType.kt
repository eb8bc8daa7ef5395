package app.help

import app.list.ListItem

/** One issue of a help category that a support request can be about. */
enum class HelpIssueType(override val title: String) : ListItem {
    ALLERGIC_TO_ORDER("I had an allergic reaction"),
    STORE_CLOSED("The store was closed"),
    MISSED_COLLECTION_WINDOW("I missed the collection window"),
    DELIVERY_PROBLEM("My parcel did not arrive"),
    NO_SELECTION("Something else"),
}
