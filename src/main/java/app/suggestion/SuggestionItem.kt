package app.suggestion

import app.list.ListItem

/** A hint row above the search results, such as how far the search reaches. */
data class SuggestionItem(override val title: String) : ListItem
