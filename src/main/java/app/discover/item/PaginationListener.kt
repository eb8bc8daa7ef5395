package app.discover.item

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [loadMore] when the list is scrolled to within [pageSize]/2 rows of its end, unless the
 * fragment's view model is loading or has reached the last page.
 */
class PaginationListener(
    private val fragment: FavoritesFragment,
    private val pageSize: Int,
    private val layoutManager: RecyclerView.LayoutManager,
    private val loadMore: () -> Unit,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) return
        val viewModel = fragment.viewModel
        if (viewModel.isLoading || viewModel.isLastPage) return
        val lastVisible = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        if (lastVisible >= layoutManager.itemCount - 1 - pageSize / 2) loadMore()
    }
}
