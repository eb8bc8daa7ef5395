package tabs

/** The titles of a tab row's tabs. */
class TabItems(val titles: List<String>)
