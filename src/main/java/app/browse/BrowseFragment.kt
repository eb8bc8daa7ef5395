/*
 * Runs a browse screen with two pager pages, a list and a map, under tabs, together with a
 * location header, filter chips, an optional search box and a sort row. onCreateView looks up
 * every required child view and builds the binding, throwing if any view is absent. onViewCreated
 * then wires the listeners, settles the filter state and chooses the start page, and onResume
 * applies that page once. Filter changes from the chips, the search box, the bottom sheet or the
 * clear action go through FiltersViewModel and end in scheduleFilterUpdate or refreshCurrentPage,
 * which reload whichever fragment sits at the current pager position. Every method reads binding
 * with !!, so they may only run while a view exists.
 */
package app.browse

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.customview.SearchAndFilterView
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import app.navigation.Destination
import app.db.orders.AppSettings2
import app.filters.FiltersBottomSheetFragment
import app.filters.ObserverWrapper
import app.map.item.FragmentBrowseList
import app.browse.map.BrowseViewPagerAdapter
import app.binding.SupermarketBinding
import app.layout.PaymentErrorBinding
import filters.FilterPreferences
import app.map.FragmentBrowseMap
import androidx.viewbinding.ViewBindings.findChildViewById
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Screen fragment whose state lives in two activity-scoped view models, so it survives this
 * fragment's view being recreated.
 */
class BrowseFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so other fragments of the same activity see the same instance.
     */
    val browseViewModel: BrowseViewModel by activityViewModels()
    val filtersViewModel: FiltersViewModel by activityViewModels()

    /**
     * Assigned only in onAttach and only when the host is MainActivity; onViewCreated reads it to
     * build the pager adapter, so the fragment depends on that host.
     */
    private lateinit var mainActivity: MainActivity
    private lateinit var viewPagerAdapter: BrowseViewPagerAdapter
    /**
     * Main-thread handler used only for the filter debounce in scheduleFilterUpdate; onDestroyView
     * clears it.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: SupermarketBinding? = null
    /**
     * Pager position to open on; set from arguments in onCreate, possibly forced to 1 in
     * onViewCreated, and consumed once by onResume.
     */
    var startPage: Int = DEFAULT_START_PAGE
    /**
     * Keeps later resumes from pulling the pager back to startPage after the user has switched
     * tabs.
     */
    private var startPageApplied = false

    companion object {
        /**
         * Position 0, the tab titled with the list string.
         */
        const val DEFAULT_START_PAGE = 0

        /**
         * Declared as an extension so it can use the fragment's parentFragmentManager; each call
         * creates and shows a new sheet tagged with the "source" argument.
         */
        private fun BrowseFragment.showFiltersSheet() {
            FiltersBottomSheetFragment().apply {
                arguments = Bundle().apply { putString("source", "Screen_Map") }
            }.show(parentFragmentManager, "FiltersBottomSheetFragment")
        }
    }

    override fun getScreen(): Destination = Destination.BROWSE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves mainActivity uninitialized.
        if (context is MainActivity) mainActivity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without "STARTPAGE"
            // still give page 0.
            startPage = requireArguments().getInt("STARTPAGE")
        }
    }

    /**
     * missingId always holds the ID of the view being looked up, so a failed lookup reports the
     * first absent view; for example, if filterList is absent, the throw at the end names
     * R.id.filterList.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.browse_view, container, false)
        var missingId = R.id.browseListViewPager
        val browseListViewPager = findChildViewById(view, R.id.browseListViewPager) as ViewPager2?
        if (browseListViewPager != null) {
            // The layout root must be a RelativeLayout; it serves both as the binding root and as
            // browseRoot.
            val browseRoot = view as RelativeLayout
            missingId = R.id.filterLayout
            val filterLayout = findChildViewById(view, R.id.filterLayout) as LinearLayout?
            if (filterLayout != null) {
                missingId = R.id.filterList
                val filterList = findChildViewById(view, R.id.filterList) as FilterListView?
                if (filterList != null) {
                    missingId = R.id.locationView
                    val locationView = findChildViewById(view, R.id.locationView) as DiscoverLocationView?
                    if (locationView != null) {
                        missingId = R.id.searchAndFilterView
                        val searchAndFilterView =
                            findChildViewById(view, R.id.searchAndFilterView) as SearchAndFilterView?
                        if (searchAndFilterView != null) {
                            missingId = R.id.sortByView
                            // The sort row is fetched as a plain View because its children are
                            // searched inside it rather than inside the whole layout.
                            val sortByView = findChildViewById<View>(view, R.id.sortByView)
                            if (sortByView != null) {
                                // The sort row is a nested layout; its own missing views are reported against it
                                var sortMissingId = R.id.chevron
                                val chevron = findChildViewById(sortByView, R.id.chevron) as ImageView?
                                if (chevron != null) {
                                    sortMissingId = R.id.sortBox
                                    val sortBox = findChildViewById(sortByView, R.id.sortBox) as LinearLayout?
                                    if (sortBox != null) {
                                        // The sort row's root must be a ConstraintLayout; it is
                                        // passed to PaymentErrorBinding in two positions.
                                        val sortByRoot = sortByView as ConstraintLayout
                                        sortMissingId = R.id.tvSortType
                                        val tvSortType = findChildViewById(sortByView, R.id.tvSortType) as TextView?
                                        if (tvSortType != null) {
                                            sortMissingId = R.id.tvTitle
                                            val tvTitle = findChildViewById(sortByView, R.id.tvTitle) as TextView?
                                            if (tvTitle != null) {
                                                val sortByBinding = PaymentErrorBinding(
                                                    sortByRoot, chevron, sortBox, sortByRoot, tvSortType, tvTitle, 9
                                                )
                                                // The tab strip is looked up only after the whole
                                                // sort row has resolved.
                                                val tabLayout = findChildViewById(view, R.id.tabLayout) as TabLayout?
                                                if (tabLayout != null) {
                                                    binding = SupermarketBinding(
                                                        browseRoot, browseListViewPager, browseRoot, filterLayout,
                                                        filterList, locationView, searchAndFilterView, sortByBinding,
                                                        tabLayout, 2
                                                    )
                                                    // Returns the same root that was inflated, now held
                                                    // by binding.
                                                    return binding!!.root as RelativeLayout
                                                }
                                                missingId = R.id.tabLayout
                                                throw NullPointerException(
                                                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                                )
                                            }
                                        }
                                    }
                                }
                                // Reached when any view inside the sort row is missing; the name
                                // is resolved through the sort row's resources.
                                throw NullPointerException(
                                    "Missing required view with ID: " + sortByView.resources.getResourceName(sortMissingId)
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached when any top-level view before the sort row's children is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Drops a pending debounced applyFilters before the binding is released.
        handler.removeCallbacksAndMessages(null)
        binding = null
        super.onDestroyView()
    }

    /**
     * Runs on every resume: refreshes the location header and the chips, then jumps to startPage
     * once without animation.
     */
    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so the first resume jumps to startPage without
        // animation, including the value set by the experiment branch.
        binding!!.apply {
            (locationView as DiscoverLocationView).updateLocation()
            (filterList as FilterListView).rebuildItems(highlightNearBy = false)
            if (!startPageApplied) {
                (browseListViewPager as ViewPager2).setCurrentItem(startPage, false)
                startPageApplied = true
            }
        }
        // Reloads the visible page only when the view model reports that the user has moved.
        if (browseViewModel.hasMoved()) refreshCurrentPage()
    }

    /**
     * Fragments shown or hidden by transactions get no onResume, so this covers the same
     * moved-location reload when the screen reappears.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden && browseViewModel.hasMoved()) refreshCurrentPage()
    }

    /**
     * Settles which filter state applies before binding it to the chips, the sort label and the
     * pager.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.browseRoot as RelativeLayout).requestFocus()

        // With the experiment on, the filter chips row is replaced by the search box.
        if (browseViewModel.isExperimentEnabled) {
            if (!filtersViewModel.filterState.filter.hasPendingSearch) {
                // A pending search keeps the start page it already had; otherwise the experiment
                // opens on page 1.
                startPage = 1
            }
            (binding!!.filterLayout as LinearLayout).isGone = true
            (binding!!.searchAndFilterView as SearchAndFilterView).isVisible = true
            (binding!!.sortByView as PaymentErrorBinding).root.isVisible = true
            // Set filter active state
            (binding!!.searchAndFilterView as SearchAndFilterView).setFilterActive(isFilterActive())

            val query = filtersViewModel.filterState.filter.searchQuery
            // The query is copied into the search box only for a pending search with non-empty
            // text.
            if (filtersViewModel.filterState.filter.hasPendingSearch && query.length > 0) {
                (binding!!.searchAndFilterView as SearchAndFilterView).searchBox.setText(query)
            }
            (binding!!.searchAndFilterView as SearchAndFilterView).setOnSearchListener { showFiltersSheet() }
            // A query typed in the search box narrows the results as the filter row's search field does.
            (binding!!.searchAndFilterView as SearchAndFilterView).setOnQueryListener { query ->
                (binding!!.filterList as FilterListView).onSearchTextChanged(query)
            }
            (binding!!.searchAndFilterView as SearchAndFilterView).setOnFilterListener { showFiltersSheet() }
            (binding!!.searchAndFilterView as SearchAndFilterView).setOnCancelListener { clearFilters() }
        }
        ((binding!!.sortByView as PaymentErrorBinding).container as LinearLayout).setOnClickListener { showFiltersSheet() }
        when {
            // A pending search wins and is consumed here, so the next view creation falls through
            // to restoring filters with the experiment on, or resetting them with it off.
            filtersViewModel.filterState.filter.hasPendingSearch -> {
                filtersViewModel.filterState.searchState = AppSettings2.createSearchState()
                filtersViewModel.filterState.filter.hasPendingSearch = false
            }
            browseViewModel.isExperimentEnabled -> filtersViewModel.restoreFilters()
            else -> filtersViewModel.resetFilters(false)
        }
        (binding!!.filterList as FilterListView).setSearchFilter(filtersViewModel.filterState.filter)
        ((binding!!.sortByView as PaymentErrorBinding).label as TextView).text =
            getString(filtersViewModel.filterState.filter.sortOption.titleRes)
        // A new adapter is built for every view, so pages are recreated along with the view.
        viewPagerAdapter = BrowseViewPagerAdapter(this, mainActivity)
        (binding!!.browseListViewPager as ViewPager2).adapter = viewPagerAdapter
        (binding!!.browseListViewPager as ViewPager2).isUserInputEnabled = false

        // Wire tab mediator
        TabLayoutMediator(binding!!.tabLayout as TabLayout, binding!!.browseListViewPager as ViewPager2) { tab, position ->
            tab.text = getString(if (position == 0) R.string.text_list else R.string.text_map)
        }.attach()

        (binding!!.browseListViewPager as ViewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Every page change reloads the newly selected page, and the sort row is shown only on
            // position 0.
            override fun onPageSelected(position: Int) {
                refreshCurrentPage()
                setSortVisible(position == 0)
            }
        })

        mainActivity.bannerVisible.observe(viewLifecycleOwner) {
        }

        (binding!!.locationView as DiscoverLocationView).updateLocation()
        (binding!!.locationView as DiscoverLocationView).setOnChangeLocation {
            // A location change reloads whichever page is current.
            refreshCurrentPage()
        }
        // This variable is used only by the card-flattening block below.
        val locationView = binding!!.locationView as DiscoverLocationView
        if (browseViewModel.isExperimentEnabled) {
            // Flatten the location card in the experiment layout
            val card = locationView.locationBinding?.container as CardView?
            if (card != null) {
                // Removing the animator keeps a pressed-state elevation from coming back after the
                // elevation is set to 0.
                card.stateListAnimator = null
                card.cardElevation = 0.0f
                // The color argument 0 gives a fully transparent background.
                card.setCardBackgroundColor(0)
            }
        }

        (binding!!.filterList as FilterListView).apply {
            // Even with a delay of 0 the update is posted, so several chip changes in one
            // main-loop pass collapse into a single applyFilters.
            onFilterChanged = { _ ->
                scheduleFilterUpdate(0L)
            }
            onOpenFilter = { showFiltersSheet() }
            onClearFilter = { clearFilters() }
        }
        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            if (!browseViewModel.hasLastReferenceId) {
                // Read once before collecting, so later changes to this flag do not affect the
                // current collection.
                val showAgePopup = browseViewModel.canShowAgeConformBottomSheet
                // Each emission of false while showAgePopup is true shows a new popup.
                browseViewModel.isUserApprovedAgeConform().collect { isAgeConformBottomSheetVisible ->
                    if (showAgePopup && !isAgeConformBottomSheetVisible) {
                        val popup = AgeConformBottomSheet()
                        popup.show(parentFragmentManager, AgeConformBottomSheet.TAG)
                        // On confirm, the approval is stored, the popup is marked as shown and not
                        // visible, and the notification permission check runs.
                        popup.setConformListener {
                            browseViewModel.userApprovedAgeConform()
                            browseViewModel.setUserShownAgeConformPopup()
                            browseViewModel.setAgeConformBSVisible(false)
                            checkUserNotificationAlertPermissions()
                        }
                        // Dismissing only hides the popup and resets the visible flag; approval is
                        // not recorded.
                        popup.setOnDismissListener {
                            it.dismiss()
                            browseViewModel.setAgeConformBSVisible(false)
                        }
                    }
                }
            }
        }

        // Only updates carrying at least one filter map trigger a reload; the chips and the sort
        // label show the applied filters.
        filtersViewModel.filtersUpdate.observe(
            viewLifecycleOwner,
            ObserverWrapper<AppFilters> { filters ->
                if (filters.filterMaps.isNotEmpty()) {
                    (binding!!.filterList as FilterListView).rebuildItems(highlightNearBy = false)
                    ((binding!!.sortByView as PaymentErrorBinding).label as TextView).text =
                        getString(filtersViewModel.filterState.filter.sortOption.titleRes)
                    // Reloads the visible page after the chips and sort label show the new
                    // filters.
                    refreshCurrentPage()
                }
            },
        )
    }

    /**
     * With the experiment on, also resets the filters through the view model and clears the search
     * box state before the common reset below.
     */
    fun clearFilters() {
        if (browseViewModel.isExperimentEnabled) {
            filtersViewModel.resetFilters(false)
            (binding!!.searchAndFilterView as SearchAndFilterView).setFilterActive(isFilterActive())
            (binding!!.searchAndFilterView as SearchAndFilterView).showCancel(false, false)
            ((binding!!.sortByView as PaymentErrorBinding).label as TextView).text =
                getString(filtersViewModel.filterState.filter.sortOption.titleRes)
        }
        // Replaces the current filter with fresh preferences, then copies that filter into the
        // chips and redraws them.
        filtersViewModel.filterState.updateFilter(FilterPreferences(false))
        val dd = binding!!.filterList as FilterListView
        filtersViewModel.filterState.filter?.let { dd.currentFilter = it }
        dd.rebuildItems(false)
        (binding!!.searchAndFilterView as SearchAndFilterView).filterBox.isActivated = isFilterActive()
        // Re-applies filters only when a search state is active.
        if (filtersViewModel.filterState.searchState.isActive()) {
            filtersViewModel.applyFilters(true)
        }
        // Always reloads the visible page, whatever the branches above did.
        refreshCurrentPage()
    }

    /**
     * Delegates to the filter in FiltersViewModel, so the search box and the chips agree.
     */
    fun isFilterActive(): Boolean = filtersViewModel.filterState.filter.isActive()

    fun setSortVisible(isSortVisible: Boolean) {
        // The sort row shows according to the selected page, whatever the start page.
        (binding!!.sortByView as PaymentErrorBinding).root.isVisible = isSortVisible
    }

    // Debounced filter update
    fun scheduleFilterUpdate(delay: Long) {
        // Only the applyFilters call is delayed; the UI updates below run at once.
        val runnable = Runnable {
            filtersViewModel.applyFilters(false)
        }
        handler.run {
            // Clearing every callback on this handler cancels an earlier scheduled update; only
            // this method posts to it.
            removeCallbacksAndMessages(null)
            postDelayed(runnable, delay)
        }
        (binding!!.filterList as FilterListView).apply {
            filtersViewModel.filterState.filter?.let { currentFilter = it }
            rebuildItems(highlightNearBy = false)
        }
        (binding!!.searchAndFilterView as SearchAndFilterView).setFilterActive(isFilterActive())
        (binding!!.searchAndFilterView as SearchAndFilterView).showCancel(
            filtersViewModel.filterState.filter.hasSearchQuery(),
            false
        )
        ((binding!!.sortByView as PaymentErrorBinding).label as TextView).text =
            getString(filtersViewModel.filterState.filter.sortOption.titleRes)
        // Refresh appropriate child
        val position = (binding!!.browseListViewPager as ViewPager2).currentItem
        // Only list and map pages get onFiltersChanged; any other fragment, or none, is ignored.
        when (val frag = viewPagerAdapter.getFragment(position)) {
            is FragmentBrowseList -> frag.onFiltersChanged()
            is FragmentBrowseMap -> frag.onFiltersChanged()
        }
    }

    // Reloads the page currently shown and marks it as refreshed
    fun refreshCurrentPage() {
        (binding!!.locationView as DiscoverLocationView).updateLocation()
        // Uses the pager's current item, so a hidden page is not reloaded until it is selected.
        val position = (binding!!.browseListViewPager as ViewPager2).currentItem
        when (val frag = viewPagerAdapter.getFragment(position)) {
            is FragmentBrowseList -> {
                frag.reload()
                // The list page sets isRefreshPending; the map page below sets isFetching instead.
                browseViewModel.isRefreshPending = true
            }
            is FragmentBrowseMap -> {
                // The map reload is called with false.
                frag.reload(false)
                browseViewModel.isFetching = true
            }
            else -> Unit
        }
    }

} // End class
