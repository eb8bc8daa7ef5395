/*
 * Drives the search results list. onCreateView binds the layout's views, and onViewCreated wires
 * the activity-shared BrowseViewModel and FiltersViewModel, the adapters and the paging scroll
 * listener. resetSearch restarts loading from page 1. Items, loading flags, refresh events and
 * errors are handed to SearchLambda by kind, and SearchAction supplies the lazily built loading
 * overlay and the retry action. binding is non-null only between onCreateView and onDestroyView,
 * so every binding!! call must run inside that span.
 */
package app.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import app.browse2.BrowseItem
import androidx.lifecycle.asLiveData
import app.binding.FragmentSearchBinding
import impressions.ImpressionHelper
import impressions.ImpressionSource
import app.footer.FooterAdapter
import app.adapter.SearchAdapter
import listeners.FavoritesForSaleListener
import app.extensions.observeEvent
import app.paging.PagingScrollListener
import app.refresh.SearchRefresh
import browse.BrowseItemCallback
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.activities.main.fragments.discover.FragmentSearchLayoutManager
import com.app.tgtg.customview.GenericErrorView
import state.ScreenState
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Also a CoroutineScope, so coroutines launched on the fragment itself use coroutineContext, while
 * the favourites collector below uses the view's lifecycleScope instead.
 */
class SearchFragment : BaseFragment(5), CoroutineScope {

    val browseViewModel: BrowseViewModel by activityViewModels()
    private val filtersViewModel: FiltersViewModel by activityViewModels()
    val searchAdapter = SearchAdapter()
    private lateinit var footerAdapter: FooterAdapter

    var shouldRefresh: Boolean = true
    private var layoutManager: LinearLayoutManager? = null
    private val source: ImpressionSource = ImpressionSource.SEARCH_LIST
    lateinit var impressionHelper: ImpressionHelper
    var scrollListener: PagingScrollListener? = null
    private var pageNumber: Int = 1
    private var bottomPadding: Int = 0

    /**
     * lazy runs SearchAction kind 4, whose else branch builds a LoadingOverlay from
     * requireContext(). It is built on the first .value read in SearchLambda kind 2, and the same
     * overlay is then reused for the fragment's life.
     */
    val messageBarHolder = lazy(SearchAction(this, 4))

    var binding: FragmentSearchBinding? = null
    private val scope = CoroutineLauncher.createJob()

    private var onRetry: (() -> Unit)? = null

    /**
     * Combines the launcher's scope with Dispatchers.Main, so coroutines launched on this fragment
     * run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.plus(Dispatchers.Main)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // Each required child is looked up in turn; a missing one fails with its resource name.
        var id = R.id.chevron
        val chevron = ViewBindings.findChildViewById<ImageView>(view, R.id.chevron)
        if (chevron != null) {
            id = R.id.errorView
            val errorView = ViewBindings.findChildViewById<GenericErrorView>(view, R.id.errorView)
            if (errorView != null) {
                id = R.id.mainPanel
                val mainPanel = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.mainPanel)
                if (mainPanel != null) {
                    id = R.id.rvListItems
                    val rvListItems = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvListItems)
                    if (rvListItems != null) {
                        id = R.id.sortBox
                        val sortBox = ViewBindings.findChildViewById<LinearLayout>(view, R.id.sortBox)
                        if (sortBox != null) {
                            id = R.id.topBar
                            val topBar = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.topBar)
                            if (topBar != null) {
                                id = R.id.tvClearFilters
                                val tvClearFilters = ViewBindings.findChildViewById<TextView>(view, R.id.tvClearFilters)
                                if (tvClearFilters != null) {
                                    id = R.id.tvSortType
                                    val tvSortType = ViewBindings.findChildViewById<TextView>(view, R.id.tvSortType)
                                    if (tvSortType != null) {
                                        id = R.id.tvTitle
                                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                                        if (tvTitle != null) {
                                            val newBinding = FragmentSearchBinding(
                                                view as ConstraintLayout,
                                                chevron,
                                                errorView,
                                                mainPanel,
                                                rvListItems,
                                                sortBox,
                                                topBar,
                                                tvClearFilters,
                                                tvSortType,
                                                tvTitle,
                                            )
                                            binding = newBinding
                                            return newBinding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first view that was not found. For example, it is R.id.sortBox when
        // chevron through rvListItems all resolved.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view hierarchy. The observers and the collector are tied to
        // viewLifecycleOwner and stop with it.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            // On Android, setOnClickListener makes the view clickable even with a null listener,
            // so the panel takes taps without running anything.
            mainPanel.setOnClickListener(null)
            sortBox.setOnClickListener(SearchClickListener(this@SearchFragment, 0))
            tvClearFilters.run {
                // 0 is View.VISIBLE and 8 is View.GONE, so the clear-filters link shows only while
                // a filter is active.
                visibility = if (filtersViewModel.value.filters.hasActiveFilters()) 0 else 8
            }
            tvClearFilters.setOnClickListener(SearchClickListener(this@SearchFragment, 1))
            bottomPadding = (activity as MainActivity).getBottomInset(true)
        }

        val model = browseViewModel
        // Shared between the loading and refresh observers
        var ref = false
        // All observers use viewLifecycleOwner, so they detach with the view and are registered
        // again for each new view.
        // A load marks the list stale; the next refresh then starts the search again from page 1.
        model.loadingFlow.asLiveData().observe(
            viewLifecycleOwner,
            Observer { ref = true },
        )
        model.refreshFlow.asLiveData().observe(
            viewLifecycleOwner,
            Observer { if (ref) { ref = false; resetSearch() } },
        )
        // Kind 1 casts each value to a List, so this source must emit lists.
        model.items.observe(
            viewLifecycleOwner,
            Observer(SearchLambda(this@SearchFragment, 1)),
        )
        // Kind 2 shows the loading overlay only while the fragment is visible and the scroll
        // listener's state is 1, and hides it otherwise.
        model.loading.observe(
            viewLifecycleOwner,
            Observer(SearchLambda(this@SearchFragment, 2)),
        )
        // Kind 3 dismisses the activity's discover message bar when the event is true.
        model.refreshing.observeEvent(
            viewLifecycleOwner,
            SearchLambda(this@SearchFragment, 3),
        )
        // Kind 4 falls to SearchLambda's else branch, which shows the error view in place of the
        // list.
        model.errorEvent.observeEvent(
            viewLifecycleOwner,
            SearchLambda(this@SearchFragment, 4),
        )
        // Applied filters load the results again from page 1; the clear link shows while any
        // filter is set.
        filtersViewModel.applyFilters.observeEvent(viewLifecycleOwner) {
            binding!!.tvClearFilters.visibility = if (filtersViewModel.value.filters.hasActiveFilters()) 0 else 8
            // Filters applied on the Browse tab load Browse's list alone: both lists show the shared browseViewModel's items.
            if (parentFragment?.isHidden != true) resetSearch()
        }

        // Must exist before resetSearch at the end of this method, which clears it. Each new view
        // gets a new footer.
        footerAdapter = FooterAdapter()
        searchAdapter.setItems(1, footerAdapter)
        // RecyclerView accepts stable ids only while the adapter has no registered observers, so
        // this call comes before the adapter is attached to the list.
        searchAdapter.setHasStableIds(true)

        // Rebuilt for each view around the new footer. resetSearch sets its position, loading and
        // state before asking it to load page 1.
        scrollListener = PagingScrollListener(this, footerAdapter, 1)
        searchAdapter.listener = FavoritesForSaleListener(SearchRefresh(4, this))
        searchAdapter.changeFavorite = BrowseItemCallback(browseViewModel)
        // Runs in the view's lifecycleScope, so collection stops when the view is destroyed. Each
        // emission goes to the adapter's showFavorites.
        viewLifecycleOwner.lifecycleScope.launch { browseViewModel.favorites.favoriteIds.collect(searchAdapter::showFavorites) }

        layoutManager = FragmentSearchLayoutManager(this)
        binding!!.rvListItems.run {
            // Qualified because, inside run, the bare name would be the RecyclerView's own
            // layoutManager property.
            layoutManager = this@SearchFragment.layoutManager
            adapter = searchAdapter
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            setPadding(0, 0, 0, bottomPadding)
            scrollListener?.let { listener ->
                addOnScrollListener(listener)
            }
        }

        // Starts the first load for this view once the adapters, layout manager and scroll
        // listener are in place.
        resetSearch()
    }

    /**
     * Restarts the search from page 1. Callers are onViewCreated, the refresh and applied-filter
     * observers, and SearchAction kinds 0 and 3. It needs binding and footerAdapter set, so it may
     * run only while the view exists.
     */
    fun resetSearch() {
        binding!!.rvListItems.scrollToPosition(0)
        binding!!.tvSortType.text = getString(filtersViewModel.value.filters.sortType.sortResId)
        // With no scroll listener, no page is requested, but the list is still scrolled to the top
        // and emptied.
        scrollListener?.run {
            position = 0
            loading = true
            // State 1 is what SearchLambda kind 2 checks before it shows the loading overlay.
            state = 1
            load(1)
        }
        footerAdapter.clear()
        searchAdapter.reset()
    }

    companion object {
        public val INITIAL_COUNT: Int = 0

        /**
         * Builds one entry per adapter item: the item of each BrowseItem, and null for any other
         * row, so list index i matches adapter position i. Each reported impression reaches
         * browseViewModel.trackImpression through SearchLambda kind 0. Requires impressionHelper
         * to be assigned and binding to be non-null.
         */
        fun refreshImpressions(fragment: SearchFragment) {
            val helper = fragment.impressionHelper
            val adapter = fragment.searchAdapter
            val adapterItems = adapter.adapterItems
            val iterable: Iterable<*> = adapterItems
            val list = ArrayList<Any?>()
            val iterator = iterable.iterator()
            while (iterator.hasNext()) {
                list.add(
                    (iterator.next() as? BrowseItem)?.item,
                )
            }
            helper.trackItemImpressions(
                list,
                null,
                fragment.binding!!.rvListItems.layoutManager as LinearLayoutManager,
                fragment.source,
                onImpression = SearchLambda(fragment, 0),
            )
        }

        /**
         * Shows the given state in the error view and hides the list and top bar; 8 is View.GONE.
         */
        internal fun showError(fragment: SearchFragment, error: ScreenState) {
            fragment.binding!!.apply {
                errorView.show(error)
                rvListItems.visibility = 8
                topBar.visibility = 8
            }
        }
    }
}
