package com.app.tgtg.activities.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.activity.inject.InjectedActivity
import app.binding.MainLayoutBinding
import app.binding.MainViewBinding
import app.browse.BrowseFragment
import app.discover.DiscoverFragment
import app.dispatch.TaggedLambda
import app.mainevents.OrderHolder
import app.mainevents.OrderIdHolder
import app.navigation.OrderNavigation
import com.app.tgtg.model.remote.brief.BriefOrder
import app.discover.item.FavoritesFragment
import app.db.orders.AccountState
import app.main.ViewMargins
import app.privacy.EvriLioDialog
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel
import com.app.tgtg.R
import androidx.lifecycle.lifecycleScope
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import listeners.FavoritesForSaleListener
import util.TabType

/** The main window: the bottom navigation and the tab it shows in the content frame. */
class MainActivity : InjectedActivity(14), FavoritesForSaleListener {
    val viewModel: MainActivityViewModel by viewModels()
    lateinit var userDataManager: AccountState
    lateinit var binding: MainLayoutBinding

    /** The overlay over the main screen during its start animation; set in onCreate. */
    var mainViewBinding: MainViewBinding? = null
    var currentTab = TabType.DISCOVER
    val navigator = MainNavigator(this)
    val popupQueue = PopupQueue()

    /** Results of the order screens opened from here; a true "refresh" extra reloads Discover. */
    val orderResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.orderResultEvents.value = OrderHolder(result.data?.getBooleanExtra("refresh", false) == true)
    }

    /** True while a banner covers the top of the main screen. */
    val bannerVisible = MutableLiveData(false)

    /** Emits the favourite item ids each time another screen changes them. */
    fun observeFavoriteChanges(): Observable<Set<String>> = Observable.create { emitter ->
        val favorites = (application as com.app.tgtg.MainApplication).component.manufacturerRepositoryProvider.get().favorites
        val job = lifecycleScope.launch { favorites.favoriteIds.drop(1).collect { emitter.onNext(it) } }
        emitter.setCancellable { job.cancel() }
    }

    /** True when the activity was started from the home-screen widget. */
    var fromWidget = false

    /** The window's top and bottom insets; the latest value is replayed to new subscribers. */
    val uiInsetsState: Observable<ViewMargins>
        get() = marginEmmitter

    /** The bottom inset of the window, plus the bottom navigation's height when [withNavigation]. */
    fun getBottomInset(withNavigation: Boolean): Int =
        (lastInsets?.bottom ?: 0) + if (withNavigation) binding.bottomNavigationBar.height else 0

    /** Height of the bottom navigation while it shows; with [evenWhenHidden] also while it is hidden. */
    fun getNavigationBarsHeight(evenWhenHidden: Boolean): Int =
        if (evenWhenHidden || binding.bottomNavigationBar.visibility == android.view.View.VISIBLE) binding.bottomNavigationBar.height else 0

    /** Shows a badge on the favourites tab while a favourite has items for sale. */
    override fun onFavoritesForSaleChanged(hasItemsForSale: Boolean) {
        binding.bottomNavigationBar.getOrCreateBadge(R.id.navigation_favorites).isVisible = hasItemsForSale
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainLayoutBinding(layoutInflater.inflate(R.layout.main_layout, null))
        setContentView(binding.root)
        mainViewBinding = MainViewBinding.bind(binding.root)
        binding.bottomNavigationBar.setOnItemSelectedListener { onNavItemSelected(it) }
        if (savedInstanceState == null) showTab(currentTab)
        viewModel.orderEvents.observe(this) { TaggedLambda(this, 18, it).invoke() }
        viewModel.orderResultEvents.observe(this) { TaggedLambda(it, 19, this).invoke() }
        viewModel.openOrderEvents.observe(this) { TaggedLambda(it, 20, this).invoke() }
        if (savedInstanceState == null) handOrder(intent)
        // Until the user answers the tracking consent, the main window asks for it.
        if (savedInstanceState == null && !TrackingConsentViewModel.isDialogAnswered()) EvriLioDialog().show(supportFragmentManager, "EvriLioDialog")
    }

    override fun onResume() {
        super.onResume()
        // Answered on the consent screen that the dialog opened: the dialog goes.
        if (TrackingConsentViewModel.isDialogAnswered()) (supportFragmentManager.findFragmentByTag("EvriLioDialog") as EvriLioDialog?)?.dismiss()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handOrder(intent)
    }

    /** An "orderId" extra hands that order to the main screen, which loads and opens it. */
    private fun handOrder(intent: Intent) {
        val orderId = intent.getStringExtra(OrderNavigation.EXTRA_ORDER_ID) ?: return
        viewModel.orderEvents.value = OrderIdHolder(BriefOrder(orderId = orderId))
    }

    /** Shows the tab of the chosen bottom navigation item. */
    fun onNavItemSelected(item: MenuItem): Boolean {
        currentTab = when (item.itemId) {
            R.id.navigation_browse -> TabType.BROWSE
            R.id.navigation_favorites -> TabType.FAVORITES
            R.id.navigation_manufacturer -> TabType.MANUFACTURER
            R.id.navigation_me -> TabType.ME
            else -> TabType.DISCOVER
        }
        showTab(currentTab)
        return true
    }

    /** The fragment shown in the content frame, null while the chosen tab has none. */
    fun currentFragment(): Fragment? =
        supportFragmentManager.fragments.firstOrNull { it.id == R.id.content_frame && !it.isHidden }

    /**
     * Shows the fragment of [tab] in the content frame; the other tabs' fragments are hidden and
     * keep their state (Favourites stays subscribed to favourite changes).
     */
    private fun showTab(tab: TabType) {
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments
            .filter { it.id == R.id.content_frame && it.tag != tab.name }
            .forEach { transaction.hide(it) }
        val existing = supportFragmentManager.findFragmentByTag(tab.name)
        if (existing != null) {
            transaction.show(existing)
        } else {
            val fragment: Fragment? = when (tab) {
                TabType.DISCOVER -> DiscoverFragment()
                TabType.BROWSE -> BrowseFragment()
                TabType.FAVORITES -> FavoritesFragment()
                TabType.MANUFACTURER -> app.storeitem.ManufacturerFragment()
                TabType.ME -> app.obnedor.callbacks.MePageFragment()
                else -> null
            }
            if (fragment != null) transaction.add(R.id.content_frame, fragment, tab.name)
        }
        transaction.commit()
    }

    /** Selects [tab] in the bottom navigation; [source] tells where the switch came from. */
    fun switchTab(tab: TabType, source: String?) {
        binding.bottomNavigationBar.selectedItemId = binding.bottomNavigationBar.menu.getItem(tab.ordinal).itemId
    }

    companion object {
        /** Set when Discover has to reload its buckets the next time it is shown. */
        @JvmStatic
        var pendingRefresh = false
    }
}
