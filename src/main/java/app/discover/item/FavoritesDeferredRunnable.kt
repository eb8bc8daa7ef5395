/*
 * Runnable whose kind picks the work: 0 plays the fragment's heart animation if one is set, and
 * any other kind loads the next favorites page.
 */
package app.discover.item

class FavoritesDeferredRunnable(
    private val fragment: FavoritesFragment,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> fragment.heartAnimation?.playAnimation()
            else -> {
                val viewModel = fragment.viewModel
                val page = viewModel.currentPage
                if (page > viewModel.pageLoadFirstScreenThreshold) viewModel.isLastPage = true
                viewModel.currentPage = page + 1
                // Loads the page read before the increment: with currentPage 3, page 3 is loaded
                // and currentPage becomes 4, while a page past pageLoadFirstScreenThreshold is
                // first marked as the last.
                fragment.loadPage(page)
            }
        }
    }
}
