package app.help

import com.app.tgtg.model.remote.Order

/**
 * What the contact form opens with (intent extra "entryData"): the role, the category and issue
 * already chosen, the order the request is about, and where the user came from ([activityOrderer]:
 * "order" or "helpDesk").
 */
data class FilterData(
    val role: ContactUsRole = ContactUsRole.CONSUMER,
    val issuesCategory: HelpCategory? = null,
    val twitchUser: Boolean = true,
    val issueType: HelpIssueType? = null,
    val questionOption: Order? = null,
    val showOrders: Boolean = true,
    val activityOrderer: String? = null,
) : java.io.Serializable
