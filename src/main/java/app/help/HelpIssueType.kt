package app.help

import app.list.ListItem

/** One issue of a help category that a support request can be about. */
data class HelpIssueType(val id: String, override val title: String) : ListItem
