/*
 * Shows the user's favourite items as a paged list with pull-to-refresh, an empty state, an error
 * view and a referral card. onViewCreated wires the RecyclerView, a PaginationListener and the
 * view model's observers, then calls refresh, which clears the adapter, resets paging in the
 * activity-scoped view model and increments its refreshes counter. Pages come back through
 * favoriteItems and showFavorites appends them; failures arrive through error and replace the list
 * with the error view. The view model's currentPage, isLastPage and isLoading are read and written
 * both here and in loadFavoritesPage, so the order of their updates matters. trackScreenView sends
 * the favourites screen event at most once between pauses.
 */
package app.discover.item

import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.favorites.FavoritesLayoutManager
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView
import listeners.FavoritesForSaleListener
import com.app.tgtg.model.remote.item.response.Item

import item.ItemExtraType
import item.ItemWrapper
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import impressions.ImpressionSource
import app.binding.FavoritesBinding
import app.checkout2.LoadingOverlay
import errors.ErrorState
import errors.GenericError
import extensions.observeEvent
import extensions.setSafeOnClickListener
import common.PickupTimeFormatter
import app.navigation.Destination
import impressions.ImpressionHelper
import state.ScreenState

import kotlinx.coroutines.launch

class FavoritesFragment : PaymentStateMapping(), ItemChangedCallback {

    /**
     * Activity-scoped, so paging state and the refresh counter outlive this fragment's view when
     * it is recreated.
     */
    val viewModel: FragmentFavoritesViewModel by activityViewModels()

    /**
     * Guards trackScreenView so the screen event goes out once; onPause clears it so the next
     * visit sends another.
     */
    private var favoritesEventSent = false
    /**
     * Copied from MainActivity when the view is created and cleared after the first screen event,
     * so only that event carries the widget source.
     */
    private var fromWidget = false

    private var _binding: FavoritesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; code that may run at those times
     * uses _binding instead.
     */
    val binding: FavoritesBinding get() = _binding!!
    private val listType = ImpressionSource.FAVORITE_LIST
    /**
     * Starts with an empty list; refresh clears it and showFavorites appends each page to it.
     */
    val adapter = ItemListAdapter(this, ArrayList())
    private lateinit var paginationListener: PaginationListener

    var heartAnimation: LottieAnimationView? = null
    val loadingOverlay by lazy { FavoritesInitLambda(this, 0)() as LoadingOverlay }
    /**
     * Lets only the first delivered page stop the swipe-refresh spinner here; later stops come
     * from the isLoadingState observer.
     */
    var isFirstLoad = true

    lateinit var impressionHelper: ImpressionHelper

    companion object {
        private const val START_PAGE = 0

        /**
         * Hides the title, list and empty content, shows the error view with a retry action, and
         * hides the referral card. It also clears isLoading and stops the refresh spinner.
         */
        fun showError(fragment: FavoritesFragment, error: ErrorState) {
            fragment.viewModel.isLoading = false
            fragment.binding.swipeRefresh.isRefreshing = false
            with(fragment.binding) {
                tvTitle.isVisible = false
                favoritesRv.isVisible = false
                emptyState.emptyFavoriteContent.isVisible = false
                errorView.isVisible = true
                errorView.showError(error, FavoritesInitLambda(fragment, 1))
            }
            fragment.updateReferralCard(false)
        }

        /**
         * Reports impressions for the ItemWrapper rows only, skipping other row types, and does
         * nothing while the adapter has no item list.
         */
        fun trackImpressions(fragment: FavoritesFragment) {
            fragment.adapter.items?.let {
                fragment.impressionHelper.trackItemImpressions(
                    it.filterIsInstance<ItemWrapper>().map { wrapper -> wrapper.item as Item },
                    null,
                    fragment.binding.favoritesRv.layoutManager as LinearLayoutManager,
                    fragment.listType,
                    FavoritesObserverLambda(fragment, 0)
                )
            }
        }
    }

    override fun getScreen() = Destination.FAVORITES

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed keeps the fragment from holding the old
        // view tree.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        favoritesEventSent = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // When no view exists, a null state is stored, and onViewStateRestored skips it.
        outState.putParcelable(
            "bundle_fav_recycler_layout",
            _binding?.favoritesRv?.layoutManager?.onSaveInstanceState()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.favoritesRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding.favoritesRv.layoutManager = FavoritesLayoutManager(this)

        // Loads the next page when the list is scrolled to its end
        paginationListener = PaginationListener(
            this,
            viewModel.pageSize,
            binding.favoritesRv.layoutManager!!
        ) {
            // Marks the last page once the page about to load is beyond the first-screen
            // threshold, then advances currentPage before loading the old value. With threshold 1
            // and currentPage 2, isLastPage becomes true and currentPage becomes 3. loadPage(2)
            // then skips the request, because currentPage > 0 and isLastPage are both true.
            val page = viewModel.currentPage
            if (page > viewModel.pageLoadFirstScreenThreshold) {
                viewModel.isLastPage = true
            }
            viewModel.currentPage = page + 1
            loadPage(page)
        }
        binding.favoritesRv.addOnScrollListener(paginationListener)
        binding.favoritesRv.setHasFixedSize(true)
        binding.favoritesRv.adapter = adapter

        val activity = requireActivity()

        // Widget
        if (activity is MainActivity) {
            // Read and reset on the activity, so a later recreation of this view is not counted as
            // a widget visit.
            fromWidget = activity.fromWidget
            activity.fromWidget = false
        }

        // Each page arrives once as an event and is appended rather than replacing the list.
        viewModel.favoriteItems.observeEvent(viewLifecycleOwner) { showFavorites(it) }
        viewModel.isLoadingState.observe(viewLifecycleOwner) { isLoading ->
            if (!isLoading) binding.swipeRefresh.isRefreshing = false
        }
        viewModel.error.observeEvent(viewLifecycleOwner) { showError(this, it) }
        // Redraws the whole list when the first page has images still to fetch.
        viewModel.firstScreenHasToFetchImage.observe(viewLifecycleOwner) { hasToFetchImage ->
            if (hasToFetchImage) adapter.notifyDataSetChanged()
        }
        viewModel.screenTitle.observe(viewLifecycleOwner) { binding.tvTitle.text = it }

        viewLifecycleOwner.lifecycleScope.launch(block = FavoritesLoadCoroutine(this))

        binding.swipeRefresh.setOnRefreshListener {
            refresh()
        }

        // Runs after the observers above are registered, so the first page's answer reaches
        // showFavorites.
        refresh()

        val animationView = binding.emptyState.animationView
        heartAnimation = animationView
        // The binding's animation view can be null, in which case no animation is loaded.
        if (animationView != null) {
            LottieCompositionFactory.fromAsset(context, "favourite_heart_card.json")
                .addListener { animationView.setComposition(it) }
        }

        // Unlike the widget check above, this cast requires MainActivity as host. The subscription
        // is disposed when this view is destroyed.
        val mainActivity = activity as MainActivity
        mainActivity.addDisposable(
            mainActivity.observeFavoriteChanges().subscribe { refresh() }, viewLifecycleOwner
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // The saved layout state may be absent when no view existed at save time.
            val layoutState = savedInstanceState.getParcelable<Parcelable>("bundle_fav_recycler_layout")
            layoutState?.let { binding.favoritesRv.layoutManager?.onRestoreInstanceState(it) }
        }
    }

    /**
     * isLoading is raised first. When paging has moved past page 0 and the last page is already
     * known, the request is skipped and only isLoading is cleared. Otherwise the adapter's loading
     * row is shown, isLoadingState goes true and the fetch for page starts.
     */
    fun loadPage(page: Int) {
        viewModel.isLoading = true
        val model = viewModel
        if (model.currentPage > 0 && model.isLastPage) {
            model.isLoading = false
        } else {
            adapter.showLoading()
            model.isLoadingState.postValue(true)
            model.loadFavoritesPage(page)
        }
    }

    /**
     * Resets to page 0 with an empty adapter; items!! relies on the adapter having been built with
     * an ArrayList.
     */
    fun refresh() {
        binding.favoritesRv.scrollToPosition(START_PAGE)
        adapter.items!!.clear()
        adapter.notifyDataSetChanged()
        val model = viewModel
        model.currentPage = 0
        model.isLastPage = false
        model.isLoading = false
        // The answers of the pages asked for before are dropped.
        model.refreshes++
        FavoritesDeferredRunnable(this, 1).run()
    }

    /**
     * Pages build up until refresh clears the list. The screen event takes its empty flag from
     * this page's size, but only the first call after a pause actually sends it.
     */
    private fun showFavorites(items: List<ItemWrapper>) {
        if (isFirstLoad) {
            binding.swipeRefresh.isRefreshing = false
            isFirstLoad = false
        }
        showContent()
        adapter.items?.addAll(items)
        adapter.notifyDataSetChanged()
        // No favourites at all: the empty state replaces the list.
        if (adapter.items.isEmpty()) showEmptyState() else setPlaceholderVisible(false)
        trackScreenView(items.size == 0)
    }

    /** Shows [state] in place of the list; a retry state's button runs its retry. */
    fun showError(state: ScreenState) {
        // The companion call hides the list and stops loading; the given state is then drawn on
        // the error view in place of the generic error.
        showError(this, GenericError)
        binding.errorView.show(state)
    }

    fun setListVisible(visible: Boolean) {
        binding.favoritesRv.isVisible = visible
    }

    fun setPlaceholderVisible(visible: Boolean) {
        binding.emptyState.emptyFavoriteContent.isVisible = visible
    }

    fun showContent() {
        binding.errorView.visibility = View.GONE
        binding.tvTitle.isVisible = true
        binding.favoritesRv.isVisible = true
        updateReferralCard(true)
    }

    /**
     * The card is visible only when the user has a referral with unused coupons and the caller
     * allows it. showError and showEmptyState pass false; showContent passes true.
     */
    fun updateReferralCard(canShow: Boolean) {
        val referralObject = viewModel
            .userRepository
            .getUser()
            .mobileUserReferral

        referralObject?.let {
            if (it.userReferralUnusedCoupons > 0 && canShow) {
                binding.cvUserReferral.isVisible = true

                // Days left until the share-by date pick the header: more than 1 day uses the
                // plural days text, exactly 1 the singular, then hours are checked the same way.
                // With 0 days and 5 hours the hours text shows 5; with 0 of both the title is
                // empty.
                val sharedDaysLeft = PickupTimeFormatter.getDaysAndhoursBetweenTwoDates(
                    PickupTimeFormatter.getDateTimeFromString(
                        viewModel.userRepository.getUser().mobileUserReferral?.userReferralShareByDateUtc
                    ),
                    true
                ).toInt()
                val sharedHoursLeft = PickupTimeFormatter.getHoursUntil(
                    PickupTimeFormatter.getDateTimeFromString(
                        viewModel.userRepository.getUser().mobileUserReferral?.userReferralShareByDateUtc
                    )
                ).toInt()

                val referralCard = binding.cvUserReferral
                referralCard.binding.titleText.text =
                    if (sharedDaysLeft > 1)
                        UserReferralCardView.buildReferralText(
                            sharedDaysLeft,
                            R.string.user_referral_discover_favorites_card_header_days,
                            referralCard
                        )
                    else if (sharedDaysLeft == 1)
                        UserReferralCardView.buildReferralText(
                            sharedDaysLeft,
                            R.string.user_referral_discover_favorites_card_header_day,
                            referralCard
                        )
                    else if (sharedHoursLeft > 1)
                        UserReferralCardView.buildReferralText(
                            sharedHoursLeft,
                            R.string.user_referral_discover_favorites_card_header_hours,
                            referralCard
                        )
                    else if (sharedHoursLeft == 1)
                        UserReferralCardView.buildReferralText(
                            sharedHoursLeft,
                            R.string.user_referral_discover_favorites_card_header_hour,
                            referralCard
                        )
                    else SpannableStringBuilder()

                referralCard.setSafeOnClickListener {
                    referralCard.openReferral()
                }
            } else {
                binding.cvUserReferral.isVisible = false
            }
        } ?: run {
            binding.cvUserReferral.isVisible = false
        }
    }

    fun showEmptyState() {
        with(binding) {
            tvTitle.isVisible = false
            favoritesRv.isVisible = false
            errorView.isVisible = false
            updateReferralCard(false)

            emptyState.emptyFavoriteContent.visibility = View.VISIBLE
            emptyState.emptyFavoriteContent.apply {
                // Starts transparent and fades to fully opaque over 500 ms.
                alpha = 0f
                visibility = View.VISIBLE
                animate()
                    .alpha(1f)
                    .setDuration(500L)
                    .withEndAction(FavoritesDeferredRunnable(this@FavoritesFragment, 0))
                    .start()
            }

            emptyState.gotoDiscoverBtn.setSafeOnClickListener {
                FavoritesObserverLambda(this@FavoritesFragment, 6)(null)
            }
        }

        trackScreenView(true)
    }

    /**
     * Removes every row whose item equals item, then counts only rows not of type ITEM_EXTRA_1.
     * When none remain, the empty state shows, and a host that is a FavoritesForSaleListener is
     * told there are no favourites for sale.
     */
    fun removeItem(item: Item) {
        val currentItems = adapter.currentItems
        currentItems?.removeAll { (it as ItemWrapper).item == item }
        adapter.notifyDataSetChanged()

        val remainingItems = currentItems?.filter { (it as ItemWrapper).type != ItemExtraType.ITEM_EXTRA_1 }
        if ((remainingItems?.size ?: 0) == 0) {
            showEmptyState()
            if (requireActivity() is FavoritesForSaleListener) {
                (requireActivity() as FavoritesForSaleListener).onFavoritesForSaleChanged(false)
            }
        }
    }

    /**
     * Returns early once the event is sent. The widget source is added only while fromWidget is
     * set, and both flags change after sending, so a second call in the same visit does nothing.
     */
    fun trackScreenView(isEmpty: Boolean) {
        if (favoritesEventSent) return
        val displays: MutableMap<AnalyticsParam, Any?> = HashMap()
        displays[AnalyticsParam.IS_EMPTY] = isEmpty

        if (fromWidget) {
            displays[AnalyticsParam.SOURCE] = "Widget"
        }

        viewModel.analytics.trackEvent(AnalyticsEvent.SCREEN_FAVORITES, displays)
        favoritesEventSent = true
        fromWidget = false
    }
}
