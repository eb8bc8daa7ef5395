/*
 * Hosts the bottom-navigation tabs and routes order events. Selecting a tab sets currentTab, and
 * showTab then hides every other fragment in the content frame. It reuses the fragment found under
 * the tab's name or adds a new one. Orders arrive as an orderId extra in onCreate or onNewIntent
 * and become events on the view model's LiveData. Screens opened through orderResultLauncher
 * report back through orderResultEvents. The tracking consent dialog is shown only on a fresh
 * start and is dismissed on resume once answered.
 */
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
import kotlinx.coroutines.launch
import listeners.FavoritesForSaleListener
import util.TabType

class MainActivity : InjectedActivity(14), FavoritesForSaleListener {
    val viewModel: MainActivityViewModel by viewModels()
    lateinit var userDataManager: AccountState
    /**
     * Set first in onCreate. getBottomInset, getNavigationBarsHeight and the favourites badge read
     * it, so they must not run before that.
     */
    lateinit var binding: MainLayoutBinding

    /** The start animation's overlay; set in onCreate. */
    var mainViewBinding: MainViewBinding? = null
    /**
     * Starts at DISCOVER and is not saved. After recreation it is DISCOVER again, while the
     * fragment manager restores the tab fragments as they were.
     */
    var currentTab = TabType.DISCOVER
    val navigator = MainNavigator(this)
    val popupQueue = PopupQueue()

    /** Results of the order screens opened from here; a true "refresh" extra reloads Discover. */
    val orderResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.orderResultEvents.value = OrderHolder(result.data?.getBooleanExtra("refresh", false) == true)
    }

    val bannerVisible = MutableLiveData(false)

    /**
     * Bridges the favourites flow into an Rx Observable: each user change is emitted, and
     * disposing cancels the collecting coroutine. The collector runs in lifecycleScope, so it also
     * stops when the activity is destroyed, without completing the emitter.
     */
    fun observeFavoriteChanges(): Observable<Set<String>> = Observable.create { emitter ->
        val favorites = (application as com.app.tgtg.MainApplication).component.manufacturerRepositoryProvider.get().favorites
        val job = lifecycleScope.launch { favorites.userChanges.collect { emitter.onNext(it) } }
        emitter.setCancellable { job.cancel() }
    }

    var fromWidget = false

    /** The window's insets; new subscribers get the latest value. */
    val uiInsetsState: Observable<ViewMargins>
        get() = marginEmmitter

    /**
     * Example: a last bottom inset of 48 and a bar height of 56 give 104 with navigation and 48
     * without. No insets yet counts as 0.
     */
    fun getBottomInset(withNavigation: Boolean): Int =
        (lastInsets?.bottom ?: 0) + if (withNavigation) binding.bottomNavigationBar.height else 0

    /**
     * A hidden bar counts as 0 unless evenWhenHidden is set. Before the bar is laid out, its
     * height is 0 either way.
     */
    fun getNavigationBarsHeight(evenWhenHidden: Boolean): Int =
        if (evenWhenHidden || binding.bottomNavigationBar.visibility == android.view.View.VISIBLE) binding.bottomNavigationBar.height else 0

    override fun onFavoritesForSaleChanged(hasItemsForSale: Boolean) {
        // getOrCreateBadge creates the badge on first use, so this works before any badge exists.
        binding.bottomNavigationBar.getOrCreateBadge(R.id.navigation_favorites).isVisible = hasItemsForSale
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainLayoutBinding(layoutInflater.inflate(R.layout.main_layout, null))
        setContentView(binding.root)
        mainViewBinding = MainViewBinding.bind(binding.root)
        binding.bottomNavigationBar.setOnItemSelectedListener { onNavItemSelected(it) }
        // Only on a fresh start; after recreation the restored fragments keep their hidden or
        // shown state.
        if (savedInstanceState == null) showTab(currentTab)
        viewModel.orderEvents.observe(this) { TaggedLambda(this, 18, it).invoke() }
        viewModel.orderResultEvents.observe(this) { TaggedLambda(it, 19, this).invoke() }
        viewModel.openOrderEvents.observe(this) { TaggedLambda(it, 20, this).invoke() }
        // Fresh start only, so a rotation does not open the same order again. Later intents come
        // through onNewIntent.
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

    /** The main screen loads and opens the order of an "orderId" extra. */
    private fun handOrder(intent: Intent) {
        // Without the extra, nothing happens.
        val orderId = intent.getStringExtra(OrderNavigation.EXTRA_ORDER_ID) ?: return
        viewModel.orderEvents.value = OrderIdHolder(BriefOrder(orderId = orderId))
    }

    fun onNavItemSelected(item: MenuItem): Boolean {
        // Any unknown menu id falls back to DISCOVER.
        currentTab = when (item.itemId) {
            R.id.navigation_browse -> TabType.BROWSE
            R.id.navigation_favorites -> TabType.FAVORITES
            R.id.navigation_manufacturer -> TabType.MANUFACTURER
            R.id.navigation_me -> TabType.ME
            else -> TabType.DISCOVER
        }
        showTab(currentTab)
        // Returning true keeps the tapped item shown as selected.
        return true
    }

    /**
     * At most one content-frame fragment is visible, because showTab hides the others. Returns
     * null before the first tab is added.
     */
    fun currentFragment(): Fragment? =
        supportFragmentManager.fragments.firstOrNull { it.id == R.id.content_frame && !it.isHidden }

    /**
     * Other tabs' fragments are hidden, not removed, so they keep their state (Favourites stays subscribed).
     */
    private fun showTab(tab: TabType) {
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments
            .filter { it.id == R.id.content_frame && it.tag != tab.name }
            .forEach { transaction.hide(it) }
        // Looked up by the tab's name, which is the tag the fragment was added with.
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
            // A tab with no fragment type only hides the others, which leaves the frame empty.
            if (fragment != null) transaction.add(R.id.content_frame, fragment, tab.name)
        }
        // commit is asynchronous, so currentFragment may still report the old tab right after this
        // call.
        transaction.commit()
    }

    fun switchTab(tab: TabType, source: String?) {
        // Maps the tab to the menu item at the same position, so the TabType order must match the
        // menu order. Setting selectedItemId goes through onNavItemSelected.
        binding.bottomNavigationBar.selectedItemId = binding.bottomNavigationBar.menu.getItem(tab.ordinal).itemId
    }

    /**
     * pendingRefresh is static, so its value is shared by every MainActivity instance in the
     * process.
     */
    companion object {
        /** Set when Discover has to reload its buckets the next time it is shown. */
        @JvmStatic
        var pendingRefresh = false
    }
}
