package browselist

/** The Browse list as its layout manager sees it: told once the rows it waits for are laid out. */
interface BrowseListController {
    /** Set while the list waits for a layout pass with rows in it. */
    var awaitingLayout: Boolean

    fun onItemsLaidOut()
}
