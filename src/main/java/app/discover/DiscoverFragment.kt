/*
 * Runs the Discover screen: a vertical list of buckets filled from DiscoverViewModel LiveData,
 * with panic, e-mail verification and loyalty banners, a search and filter header with a sliding
 * search panel, and referral dialogs. onViewCreated registers the observers, builds the list and
 * adapter, and sets up back handling, banners and dialogs, and onResume and onHiddenChanged ask
 * the view model to load items again. The fields share state across these paths: binding is null
 * outside the view's life, toolbarOffset gathers banner heights, scrollingDisabled follows the
 * filters' apply count and resetSearch, and bottomNavState keeps the latest insets for the loyalty
 * banner. favoritesListener and discoverAdapter are set in onViewCreated, so onResume and the
 * observers can rely on them.
 */
package app.discover

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import app.analytics.ReferralPopupType
import app.db.orders.AppSettings2
import app.data.UserDataManager
import app.databinding.FragmentDiscoverBinding
import app.databinding.UserReferralClaimedDialogBinding
import app.databinding.UserReferralWelcomeDialogBinding
import app.di.MyFragmentFactory
import app.discover.views.DiscoverAdapter
import app.events.Event
import app.extensions.observeEvent
import extensions.setOnClick
import viewext.setVisible
import app.filters.FiltersBottomSheetFragment
import app.main.ViewMargins
import common.AnimationListener
import app.navigation.Destination
import app.utils.displayMetrics
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import navigation.WebPageDialog
import app.obnedor.callbacks.ActionHandler
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import listeners.FavoritesForSaleListener
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import state.ScreenState

/**
 * Screen-level fragment; every method that uses binding!! must run between onCreateView and
 * onDestroyView.
 */
class DiscoverFragment : BaseFragment() {

    @Inject
    lateinit var myFragmentFactory: MyFragmentFactory

    /**
     * Supplies the panic and verify-email messages that decide which banners show.
     */
    @Inject
    lateinit var userDataManager: UserDataManager

    val discoverViewModel: DiscoverViewModel by viewModels()
    /**
     * Activity-scoped, so the same FiltersViewModel instance is returned to any other fragment of
     * this activity that asks with activityViewModels, and filter state outlives this view.
     */
    private val filtersViewModel: FiltersViewModel by activityViewModels()

    private lateinit var discoverAdapter: DiscoverAdapter

    /**
     * Non-null only from onCreateView to onDestroyView; callbacks that can fire later use
     * binding?. so they do nothing once the view is gone.
     */
    var binding: FragmentDiscoverBinding? = null
    /**
     * Sum of banner heights, each added once that banner has been laid out; hideVerifyEmailBanner
     * lowers it again.
     */
    private var toolbarOffset = 0
    /**
     * Keeps the panic banner's height from being added to toolbarOffset again on every later
     * resume.
     */
    private var panicOffsetAdded = false
    /**
     * Running sum of vertical scroll deltas, for example 120 down then 40 up gives 80.
     */
    private var scrollPosition = DEFAULT_OFFSET
    private lateinit var favoritesListener: FavoritesForSaleListener
    /**
     * Key and count pairs; getFilterValue returns the first count for a key, and the list is
     * emptied when a coupon turns invalid or a refresh result arrives.
     */
    private val filterResults: ArrayList<Pair<String, Int>> = ArrayList()
    private var savedLayoutState: Parcelable? = null
    /**
     * Latest insets from MainActivity, stored by adjustListMargins and read by
     * animateLoyaltyBanner.
     */
    private var bottomNavState: ViewMargins? = null
    /**
     * True while filters are applied; resetSearch sets it back to false.
     */
    private var scrollingDisabled = false

    override fun getScreenName(): Destination = Destination.DISCOVER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDiscoverBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * After this, any binding!! throws, so later code must go through binding?.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Saves the state of whichever layout manager is current; setBottomViewVisible replaces
        // the manager, so this is the state of the latest one.
        savedLayoutState = binding!!.bucketListRecyclerView.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()
        // MainActivity.pendingRefresh is cleared here, once it has been read, so a forced reload
        // requested before the view was created is still honoured.
        discoverViewModel.loadDiscoverItems(MainActivity.pendingRefresh, favoritesListener)
        MainActivity.pendingRefresh = false

        /* Shows the panic message banner */
        val hasPanic = userDataManager.hasPanicMessage()
        if (hasPanic) {
            // Relies on hasPanicMessage being true only when panicMessage is set, since !! throws
            // on null.
            val panicMessage = userDataManager.categoriesTagsData.panicMessage!!
            val panicBinding = binding!!.panicMessageView
            val panicBanner = panicBinding.panicBanner

            // The banner's height is 0 until it has been laid out. The listener is registered only
            // once and removes itself after the first layout, so the height is added to
            // toolbarOffset once.
            if (!panicOffsetAdded) {
                panicOffsetAdded = true
                panicBanner.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        panicBanner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        toolbarOffset += panicBanner.height
                    }
                })
            }
            panicBinding.panicMessage.text = panicMessage
            panicBanner.setVisible(true)
            // A listener that does nothing makes the banner consume taps, so they do not reach the
            // list underneath.
            panicBanner.setOnClickListener { }
            // Closing only hides the banner for now; the next resume shows it again while the
            // message is still there.
            panicBinding.panicClose.setOnClick { panicBanner.setVisible(false) }
        }

        /* Refreshes the stamps of the loyalty card */
        with(binding!!.cvLoyaltyBanner) {
            // Stamps are refreshed only while the loyalty banner is visible.
            if (isVisible) {
                fillStamps(discoverViewModel.userRepository.loyaltyCard)
            }
        }
    }

    /** Shown again, Discover reloads as on resume, so its favourites follow hearts changed on other tabs. */
    override fun onHiddenChanged(hidden: Boolean) {
        // Unlike onResume, this reads pendingRefresh without clearing it.
        if (!hidden) discoverViewModel.loadDiscoverItems(MainActivity.pendingRefresh, favoritesListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // First run only clears the first-run flag; otherwise the store experiment initialises the
        // filters and all other cases reset them.
        filtersViewModel.filtersModel.getModel.let { filtersModel ->
            when {
                filtersModel.isFirstAppRun -> filtersModel.isFirstAppRun = false
                discoverViewModel.experimentManager.isStore -> filtersViewModel.init()
                else -> filtersViewModel.resetFilters(false)
            }
        }

        // The host activity must implement FavoritesForSaleListener, or this cast throws.
        favoritesListener = requireActivity() as FavoritesForSaleListener

        requireActivity().let {
            if (it is MainActivity) {
                // The widget flag is handed to the view model and cleared on the activity, so it
                // takes effect for one view only.
                discoverViewModel.fromWidget = it.fromWidget
                it.fromWidget = false
            }
        }

        discoverViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding?.loadingProgressBar?.setVisible(isLoading as Boolean)
        }
        // Any new screen state replaces the list contents with that state.
        discoverViewModel.state.observe(viewLifecycleOwner) {
            discoverAdapter.state = it as ScreenState
            // A failed load or a missing place shows its state, not the feed loaded before.
            discoverAdapter.items.clear()
            discoverAdapter.notifyDataSetChanged()
        }
        // Each bucket list replaces the previous one entirely, and notifyDataSetChanged rebinds
        // every row.
        discoverViewModel.buckets.observe(viewLifecycleOwner) { buckets ->
            binding?.loadingProgressBar?.setVisible(false)
            discoverAdapter.items.clear()
            discoverAdapter.items.addAll(buckets as List<*>)
            discoverAdapter.notifyDataSetChanged()
        }
        discoverViewModel.error.observe(viewLifecycleOwner) { binding?.errorView?.setVisible(true) }
        // An empty result hides the list so the empty state can show.
        discoverViewModel.empty.observe(viewLifecycleOwner) { isEmpty ->
            binding?.bucketListRecyclerView?.setVisible(!(isEmpty as Boolean))
        }
        // A refresh event forces a reload that ignores pendingRefresh.
        discoverViewModel.refresh.observeEvent(viewLifecycleOwner) {
            discoverViewModel.loadDiscoverItems(true, favoritesListener)
        }
        // The view model sends a vertical pixel distance; the list scrolls by it with animation.
        discoverViewModel.scroll.observe(viewLifecycleOwner) { offset ->
            binding?.bucketListRecyclerView?.smoothScrollBy(0, offset as Int)
        }
        // An invalid coupon makes the list INVISIBLE, so it still takes its space, and drops the
        // stored filter counts.
        discoverViewModel.coupon.observe(viewLifecycleOwner) { valid -> valid as Boolean
            binding?.bucketListRecyclerView?.visibility = if (valid) View.VISIBLE else View.INVISIBLE
            if (valid.not()) filterResults.clear()
        }
        // A change in the user's referral rebinds every row, so referral content in the list
        // follows it.
        discoverViewModel.userReferral.observe(viewLifecycleOwner) { discoverAdapter.notifyDataSetChanged() }
        discoverViewModel.openItem.observe(viewLifecycleOwner) { item ->
            WebPageDialog.openItem(requireContext(), item.information.itemId, null, "discover")
        }
        discoverViewModel.openBucket.observe(viewLifecycleOwner) { bucket ->
            // The tapped row's header runs the see-all action: a tab switch or the bucket's full list.
            val row = binding!!.bucketListRecyclerView.findViewHolderForAdapterPosition(discoverAdapter.items.indexOf(bucket))
            val header = (row as DiscoverAdapter.BucketViewHolder).header
            ActionHandler(header, 10, bucket).onClick(header)
        }
        // Any applied filter (count above 0) passes true, scrolls to the top and expands the
        // header; the filter icon follows isFilterActive.
        filtersViewModel.getApplyCount.observe(viewLifecycleOwner) { count ->
            setScrollingEnabled(count > 0)
            binding?.searchPlusFilterView?.setFilterActive(isFilterActive())
        }

        binding!!.bucketListRecyclerView.apply {
            // Adapter changes do not resize the RecyclerView itself, so it skips a full relayout
            // on updates.
            setHasFixedSize(true)
            addItemDecoration(SpacingItemDecoration())
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollPosition += dy
                }
            })
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {}

                override fun onChildViewDetachedFromWindow(view: View) {}
            })
            layoutManager = LinearLayoutManager(this@DiscoverFragment.context)
        }

        // Created after the observers are registered; LiveData delivers only once the view
        // lifecycle is started, which is after onViewCreated returns, so no observer sees an
        // uninitialised adapter.
        discoverAdapter = DiscoverAdapter()
        discoverAdapter.onItemClicked = { item -> discoverViewModel.onItemClicked(item) }
        discoverAdapter.onFavoriteClicked = { item, isFavorite -> discoverViewModel.onFavoriteClicked(item, isFavorite) }
        discoverAdapter.onItemShown = { item, position -> discoverViewModel.onItemShown(item, position) }
        discoverAdapter.onSeeAllClicked = { bucket -> discoverViewModel.onSeeAllClicked(bucket) }
        discoverAdapter.onBannerClicked = { banner -> discoverViewModel.onBannerClicked(banner) }
        // Retry forces a fresh load.
        discoverAdapter.onRetryClicked = { discoverViewModel.loadDiscoverItems(true, favoritesListener) }
        binding!!.bucketListRecyclerView.adapter = discoverAdapter

        // Bottom padding follows the insets with no extra margin.
        adjustListMargins(0)

        updateLocation()

        /* Shows the e-mail verification banner when needed. */
        val hasEmailMessage = userDataManager.hasVerifyEmailMessage()
        with(binding!!.verifyEmailView) {
            if (hasEmailMessage) {
                // The banner's height is known only after layout, so it is added to toolbarOffset
                // from the first layout pass, and the listener removes itself.
                verifyEmailBanner.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        verifyEmailBanner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        toolbarOffset += verifyEmailBanner.height
                    }
                })
                verifyEmailBanner.setVisible(true)
                // Tapping the banner dismisses it with an animation and shrinks toolbarOffset.
                verifyEmailBanner.setOnClick { hideVerifyEmailBanner() }
            } else verifyEmailBanner.setVisible(false)
        }

        // Enabled for as long as this view exists. While the search view is shown Back resets the
        // search, otherwise Back is passed on to the default back action.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding?.searchBottomView?.isVisible == true) {
                    resetSearch()
                } else {
                    // Disabling this callback first makes the dispatcher pass Back to the next
                    // callback or the activity's default; without it, the call would come straight
                    // back here. It is enabled again for the next press.
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    isEnabled = true
                }
            }
        })

        /* Click listener for the search and filter view in discover*/
        with(binding!!) {

            // In the store experiment the filter icon shows the current state, and filters already
            // active are applied again at start by posting a new Event.
            if (discoverViewModel.experimentManager.isStore) {
                searchPlusFilterView.setFilterActive(isFilterActive())
                if (isFilterActive()) filtersViewModel.applyFilters.value = Event(Unit)
            }
            // Tapping search slides the search panel up and puts the header into search mode.
            searchPlusFilterView.setOnSearchListener { setBottomViewVisible(true); searchPlusFilterView.setSearchMode(true, true) }
            searchPlusFilterView.setOnFilterListener { showFiltersSheet() }
            searchPlusFilterView.setOnCancelListener { resetSearch() }
            // A typed query becomes the filters' search phrase, and the search list loads it from page 1.
            searchPlusFilterView.setOnQueryListener { query ->
                filtersViewModel.filterState.filters.searchQuery = query
                (childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as? SearchFragment)?.resetSearch()
            }
        }

        /* Loyalty card banner at the bottom of the list */
        val viewBinding = binding!!
        with(viewBinding.loyaltyCardViewBanner) {
            // Setting even a null listener makes the view clickable, so taps on the banner do not
            // fall through to the list.
            setOnClickListener(null)
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Runs once after the first layout, when height is known, so the slide
                    // distance is right; the banner is shown or hidden to match the loyalty card
                    // view.
                    animateLoyaltyBanner(viewBinding.cvLoyaltyBanner.isVisible)
                }
            })
        }
        // Closing the card slides the banner out of view.
        viewBinding.cvLoyaltyBanner.onCloseButtonClicked = { animateLoyaltyBanner(false) }
        viewBinding.cvLoyaltyBanner.viewTreeObserver.addOnGlobalLayoutListener(app.checkout.LayoutCallback(viewBinding.cvLoyaltyBanner, viewBinding, this, 3))

        // Shows the referral welcome dialog; it cannot be cancelled by Back or an outside tap, so
        // only its two buttons close it. An eligible user gets the layout's own texts with type
        // FIRST; otherwise the second-voucher texts are chosen when one coupon is unused and that
        // round was not seen, or else the third-voucher texts when there are three coupons. If
        // neither matches, the layout texts and FIRST stay.
        fun triggerReferralDialog() {
            val welcomeBinding = UserReferralWelcomeDialogBinding.inflate(LayoutInflater.from(context), binding!!.root, false)
            val dialog = AlertDialog.Builder(requireContext()).setView(welcomeBinding.root).create()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)

            var referralEventType = ReferralPopupType.FIRST
            with(welcomeBinding) {
                userReferralWelcomeDialog.setOnClickListener(null)
                if (!discoverViewModel.isReferralEligible()) {
                    when {
                        discoverViewModel.hasOneUnusedCoupon() && !isReferralDialogSeen("_userReferralWelcomeDialogSecondRoundSeen") -> {
                            ivHeaderGraphic.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.gfx_user_referral_voucher))

                            tvDialogTitle.text = getString(R.string.user_referral_welcome_dialog_second_voucher_header)
                            tvDialogDescription.text = getString(R.string.user_referral_welcome_dialog_second_voucher_body)
                            btnDialogPositive.text = getString(R.string.user_referral_welcome_dialog_second_voucher_cta_primary)
                            btnDialogNegative.text = getString(R.string.user_referral_welcome_dialog_second_voucher_cta_secondary)

                            referralEventType = ReferralPopupType.SECOND
                            // Marked seen as soon as it is built, whatever the user answers.
                            markReferralDialogSeen("_userReferralWelcomeDialogSecondRoundSeen")
                        }

                        discoverViewModel.hasThreeCoupons() -> {
                            ivHeaderGraphic.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.gfx_user_referral_voucher))

                            tvDialogTitle.text = getString(R.string.user_referral_welcome_dialog_third_voucher_header)
                            tvDialogDescription.text = getString(R.string.user_referral_welcome_dialog_third_voucher_body)
                            btnDialogPositive.text = getString(R.string.user_referral_welcome_dialog_third_voucher_cta_primary)
                            btnDialogNegative.text = getString(R.string.user_referral_welcome_dialog_third_voucher_cta_secondary)

                            referralEventType = ReferralPopupType.THIRD
                            // This branch does not check its seen flag; the caller's
                            // showWelcomeDialog check does.
                            markReferralDialogSeen("_userReferralWelcomeDialogThirdRoundSeen")
                        }
                    }
                }

                btnDialogPositive.setOnClickListener {
                    // Taking up the welcome moves the user on, so it is not offered again.
                    if (discoverViewModel.isReferralEligible()) discoverViewModel.acceptReferral()
                    dialog.dismiss()
                }
                btnDialogNegative.setOnClickListener { dialog.dismiss() }
            }

            dialog.show()

            // Tracked once per dialog shown, with the round chosen above.
            discoverViewModel.eventTracker.trackEvent(
                AnalyticsEvent.SCREEN_INVITE_POPUP,
                AnalyticsParam.TYPE,
                referralEventType.value
            )
            // Cleared once a welcome dialog has been shown.
            AppSettings2.setReferralWelcomePending(false)
        }

        /* Shown once when all referral coupons have been claimed */
        fun triggerPostReferralDialog() {
            val mobileUserReferral = discoverViewModel.userRepository.getUser().mobileUserReferral
            val hasClaimedCoupon = mobileUserReferral != null &&
                discoverViewModel.getReferralAcceptanceState() == 4 &&
                mobileUserReferral.userReferralUnusedCoupons == 0 &&
                mobileUserReferral.userReferralCoupons.any { it.state == CouponCodeState.CLAIMED }
            if (!hasClaimedCoupon || isReferralDialogSeen("_userReferralClaimedDialogSeen")) return

            val claimedBinding = UserReferralClaimedDialogBinding.inflate(LayoutInflater.from(context), binding!!.root, false)
            val dialog = AlertDialog.Builder(requireContext()).setView(claimedBinding.root).create()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            claimedBinding.userReferralVoucherDialog.setOnClickListener(null)
            with(claimedBinding) {
                ivDialogClose.setOnClickListener { dialog.dismiss() }
            }
            dialog.show()
            markReferralDialogSeen("_userReferralClaimedDialogSeen")
        }

        // At most one referral dialog per view creation, and the welcome dialog takes priority
        // over the claimed one.
        if (discoverViewModel.userRepository.getUser().mobileUserReferral != null && discoverViewModel.getReferralAcceptanceState() != 0) {
            val showWelcomeDialog = discoverViewModel.isReferralEligible() ||
                (discoverViewModel.hasOneUnusedCoupon() && !isReferralDialogSeen("_userReferralWelcomeDialogSecondRoundSeen")) ||
                (discoverViewModel.hasThreeCoupons() && !isReferralDialogSeen("_userReferralWelcomeDialogThirdRoundSeen"))
            if (showWelcomeDialog) {
                triggerReferralDialog()
            } else {
                triggerPostReferralDialog()
            }
        }
    }

    /* Reads a per-user "dialog seen" flag from the user settings */
    private fun isReferralDialogSeen(keySuffix: String): Boolean {
        val userSettings = AppSettings2.usersettings
        if (AppSettings2.currentUserId == null) {
            AppSettings2.currentUserId = AppSettings2.settings.getString("currentUserId", null)
        }
        return userSettings.getBoolean(AppSettings2.currentUserId + keySuffix, false)
    }

    /* isReferralDialogSeen runs first: it loads the user id this key uses */
    private fun markReferralDialogSeen(keySuffix: String) {
        // SharedPreferences apply updates memory at once and writes to disk in the background.
        AppSettings2.usersettings.edit().putBoolean(AppSettings2.currentUserId + keySuffix, true).apply()
    }

    /**
     * Sets the list's bottom padding to the bottom inset plus extraBottomMargin, for example 56 +
     * 0 = 56, each time new insets arrive; each call adds its own subscription.
     */
    fun adjustListMargins(extraBottomMargin: Int) {
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            // The subscription is disposed when this view is destroyed.
            // binding?. skips updates after onDestroyView. The latest margins are kept for the
            // loyalty banner's offset.
            val disposable = mainActivity.uiInsetsState.subscribe { margins ->
                bottomNavState = margins
                binding?.bucketListRecyclerView?.let { recyclerView ->
                    recyclerView.setPadding(
                        recyclerView.paddingLeft,
                        recyclerView.paddingTop,
                        recyclerView.paddingRight,
                        margins.bottom + extraBottomMargin
                    )
                }
            }
            mainActivity.addDisposable(disposable, viewLifecycleOwner)
        }
    }

    /**
     * Registers itself as the change listener, so every location change refreshes the view again;
     * the search list restarts when filters or search are in use.
     */
    private fun updateLocation() {
        binding!!.locationView.refresh()
        binding!!.locationView.setOnChangeLocation { updateLocation() }
        if (scrollingDisabled || isFilterActive()) {
            (childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as? SearchFragment)?.resetSearch()
        }
    }

    /**
     * Scrolls to the top first, so the new feed starts at its first row, then forces a load.
     */
    fun refresh() {
        binding?.bucketListRecyclerView?.scrollToPosition(0)
        discoverViewModel.loadDiscoverItems(true, favoritesListener)
    }

    /**
     * Acts only when the result carries refresh = true: it shows progress and empties the list,
     * and starts no load itself; new rows arrive through the buckets observer.
     */
    fun onRefreshResult(data: Intent) {
        if (data.getBooleanExtra("refresh", false)) {
            binding!!.loadingProgressBar.visibility = View.VISIBLE
            filterResults.clear()
            discoverAdapter.items.clear()
            discoverAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Slides the banner by its height plus the bottom inset, for example 120 + 56 = 176 pixels up
     * to show or down to hide. translationY is absolute, so repeated shows do not add up. The fade
     * uses half the 500 ms as its delay and duration.
     */
    fun animateLoyaltyBanner(show: Boolean) {
        val animationDuration = 500L
        val translationDuration = animationDuration / 2

        val bottomMargin = bottomNavState?.bottom ?: 0

        with(binding!!.loyaltyCardViewBanner) {
            if (show) {
                animate()
                    .alpha(1.0f)
                    .setStartDelay(translationDuration)
                    .setDuration(translationDuration)

                animate()
                    .translationY(-(height + bottomMargin.toFloat()))
                    .setDuration(animationDuration)
            } else {
                animate()
                    .alpha(0.0f)
                    .setDuration(translationDuration)

                animate()
                    .translationY((height + bottomMargin.toFloat()))
                    .setDuration(animationDuration)
            }
        }
    }

    /**
     * Stores the flag as given (true while filters are applied), jumps the list to the top, and
     * posts the header expansion so it runs after that scroll is laid out.
     */
    private fun setScrollingEnabled(disabled: Boolean) {
        scrollingDisabled = disabled

        binding!!.bucketListRecyclerView.layoutManager?.scrollToPosition(0)

        binding!!.bucketListRecyclerView.post {
            binding?.appBar?.setExpanded(true)
        }
    }

    /**
     * Fades the banner and slides it up by its own height over 350 ms, hiding it at the end.
     * toolbarOffset is animated down by the same height over the same time, for example 180 to 60
     * for a 120-pixel banner.
     */
    private fun hideVerifyEmailBanner() {
        val verifyEmailView = binding!!.verifyEmailView
        val height = verifyEmailView.verifyEmailBanner.height
        val animator = verifyEmailView.verifyEmailBanner.animate()
            .alpha(0.0f)
            .translationYBy(-height.toFloat())
            .setDuration(350L)
        val listener = AnimationListener()
        listener.onAnimationEnd = { verifyEmailView.verifyEmailBanner.setVisible(false) }
        animator.setListener(listener).start()

        /* Shrinks the offset taken by the banner */
        val offsetAnimator = ValueAnimator.ofInt(toolbarOffset, toolbarOffset - height)
        offsetAnimator.addUpdateListener { animation -> toolbarOffset = animation.animatedValue as Int }
        offsetAnimator.duration = 350L
        offsetAnimator.start()
    }

    /**
     * Undoes search mode: clears the flag, resets filters, slides the panel out and returns the
     * header to normal.
     */
    private fun resetSearch() {
        scrollingDisabled = false
        filtersViewModel.resetFilters(false)
        setBottomViewVisible(false)
        binding!!.searchPlusFilterView.setFilterActive(isFilterActive())
        binding!!.searchPlusFilterView.setSearchMode(false, false)
    }

    /**
     * The panel travels the full screen height. When showing, it is first put at screenHeight so
     * it slides up from below; it becomes visible at the start of a show and is hidden at the end
     * of a hide. The list's layout manager is replaced so the list cannot scroll while the panel
     * is shown.
     */
    private fun setBottomViewVisible(visible: Boolean) {
        val metrics = displayMetrics
        val screenHeight = Rect(0, 0, metrics.widthPixels, metrics.heightPixels).height().toFloat()
        if (visible) {
            binding!!.searchBottomView.translationY = screenHeight
        }

        with(binding!!.searchBottomView.animate()) {
            translationY(if (visible) 0.0f else screenHeight)
            setDuration(500L)
            withStartAction { if (visible) binding?.searchBottomView?.setVisible(true) }
            withEndAction { if (!visible) binding?.searchBottomView?.setVisible(false) }
            start()
        }

        setAppBarScrollFlags(!visible)
        /* The list does not scroll while the search view is shown */
        binding!!.bucketListRecyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = !visible && super.canScrollVertically()
        }
    }

    /**
     * Scroll with enterAlways lets the header scroll away and come back on any upward scroll; 0
     * pins it. The params are set again so the new flags take effect.
     */
    private fun setAppBarScrollFlags(enabled: Boolean) {
        val params = binding!!.floatingHeaderLayout.layoutParams as AppBarLayout.LayoutParams
        if (enabled) {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            binding!!.floatingHeaderLayout.layoutParams = params
        } else {
            params.scrollFlags = 0
            binding!!.floatingHeaderLayout.layoutParams = params
        }
    }

    private fun getFilterValue(key: String): Int {
        val matches = filterResults.filter { it.first == key }
        return if (matches.isNotEmpty()) matches[0].second else 0
    }

    /**
     * Opened on the parent's fragment manager with the screen name as its source argument.
     */
    fun showFiltersSheet() {
        val bottomSheet = FiltersBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putString("source", "Screen_Discover")
            }
        }
        bottomSheet.show(parentFragmentManager, "FiltersBottomSheetFragment")
    }

    fun reloadFilters() {
        // A new Event on each call, so observers see a fresh one-time signal each time.
        filtersViewModel.applyFilters.value = Event(Unit)
    }

    private fun isFilterActive(): Boolean {
        return filtersViewModel.filtersModel.getModel.isActive()
    }

    companion object {
        /**
         * Starting value of scrollPosition.
         */
        private val DEFAULT_OFFSET = 0
    }
}
