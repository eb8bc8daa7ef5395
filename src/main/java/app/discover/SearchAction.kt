package app.discover

import app.checkout2.LoadingOverlay

// Kinds 0 to 3 run an action of the search screen; any other kind creates the loading overlay.
class SearchAction(
    private val fragment: SearchFragment,
    private val kind: Int,
) : Function0<Any> {

    /**
     * Through lazy, the else branch builds the overlay once per holder; the action kinds return
     * Unit.
     */
    override fun invoke(): Any = when (kind) {
        0, 1, 2, 3 -> {
            actionAction()
            kotlin.Unit
        }

        else -> LoadingOverlay(fragment.requireContext())
    }

    /**
     * Kind 3 and any unknown kind reset the search; kinds 1 and 2 need a DiscoverFragment parent.
     */
    fun actionAction() {
        when (kind) {
            0 -> fragment.resetSearch()
            1 -> (fragment.parentFragment as DiscoverFragment).showFiltersSheet()
            2 -> (fragment.parentFragment as DiscoverFragment).reloadFilters()
            else -> fragment.resetSearch()
        }
    }
}
