package app.help

import app.list.ListItem

/** A help topic; choosing it lists its issue types. */
data class HelpCategory(val id: String, override val title: String, val issues: List<HelpIssueType> = emptyList()) :
    ListItem
