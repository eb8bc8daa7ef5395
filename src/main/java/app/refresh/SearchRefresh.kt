package app.refresh

import app.discover.DiscoverFragment
import app.discover.SearchFragment

/**
 * Kind 4: a favourite shown in the search results changed on the server; the rows are redrawn, and
 * when that item has something for sale, the discover screen reloads so its favourites show it.
 */
class SearchRefresh(private val kind: Int, private val fragment: SearchFragment) : (Boolean) -> Unit {
    override fun invoke(hasItemsForSale: Boolean) {
        fragment.searchAdapter.notifyDataSetChanged()
        if (hasItemsForSale) (fragment.parentFragment as? DiscoverFragment)?.refresh()
    }
}
