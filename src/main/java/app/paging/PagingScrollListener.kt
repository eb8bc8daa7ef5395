package app.paging

import repository.FavoritesRepository
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.SearchFragment
import app.footer.FooterAdapter

/**
 * Requests the next page once the list is within [visibleThreshold] rows of its end and no page is loading.
 */
class PagingScrollListener(
    private val fragment: SearchFragment,
    private val footer: FooterAdapter,
    private val visibleThreshold: Int,
) : RecyclerView.OnScrollListener() {

    var position: Int = 0

    /** True from a page request until the view model has stopped loading. */
    var loading: Boolean = false

    /** 1 while the first page loads (the loading overlay shows), 2 while a later page loads (the footer shows). */
    var state: Int = 1

    private var page: Int = 1

    fun load(page: Int) {
        this.page = page
        state = if (page == 1) 1 else 2
        loading = true
        if (state == 2) footer.showLoading()
        // Within the distance the result list names, not Browse's picked radius.
        fragment.browseViewModel.fetchItems(FavoritesRepository.SEARCH_RADIUS_KM, page, page)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (loading && fragment.browseViewModel.loading.value != true) {
            loading = false
            footer.clear()
        }
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        position = layoutManager.findLastVisibleItemPosition()
        if (dy > 0 && !loading && fragment.browseViewModel.items.value?.isNotEmpty() == true &&
            position >= layoutManager.itemCount - 1 - visibleThreshold
        ) {
            load(page + 1)
        }
    }
}
