/*
 * Shows a paged list of manufacturer items in a RecyclerView fed by the view model's LiveData
 * streams. View creation, pull-to-refresh and scrolling near the end each run
 * ManufacturerFragmentRunnable kind 0, and the scroll path is gated by the view model's isLoading
 * and isLastPage flags. Items, loading state and the main activity's inset stream go to
 * ManufacturerFragmentCallback instances of different kinds. Errors stop the spinner, drop the
 * loading row and show a state in the error view. The binding exists only between onCreateView and
 * onDestroyView, so the companion helpers read it nullably and return when it is gone.
 */
package app.storeitem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout2.LoadingOverlay
import app.di.ViewModelFactory
import app.rating.ImageLoader
import cc.RatingItem
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerLayoutManager
import com.app.tgtg.model.remote.item.response.Item
import databinding.ManufacturerFragmentBinding
import errors.NoInternetError
import impressions.ImpressionHelper
import impressions.ImpressionSource
import item.ItemWrapper
import state.ActionItemFour
import state.ScreenState
import state.ShowNoConnectionState

/** The manufacturer (parcel) tab: delivered items page by page, with the rating row of delivered parcels. */
class ManufacturerFragment : Fragment(), ItemChangedCallback {

    /**
     * Scoped to this fragment and created through the defaultViewModelProviderFactory override
     * below.
     */
    private val vm: FragmentManufacturerViewModel by viewModels()
    /**
     * Non-null only while the view exists, so code that can run after onDestroyView reads it with
     * a null check.
     */
    var binding: ManufacturerFragmentBinding? = null
    val pagingManufacturerAdapter = ManufacturerPagingAdapter(this, true, ArrayList())
    val ratingItems = ArrayList<RatingItem>()
    /**
     * Built only on first access, from lazy loader kind 0.
     */
    val loadingOverlay: Lazy<LoadingOverlay> = lazy { ManufacturerFragmentLazyLoader(this, 0).invoke() as LoadingOverlay }
    var npsShown = false
    var isFirstLoad = true
    private val impressionHelper = ImpressionHelper()

    /**
     * Exposes the private view model to collaborators, such as the rating row callback.
     */
    fun viewModel(): FragmentManufacturerViewModel = vm

    /**
     * Combines the application's component with the default factory. requireActivity throws if the
     * fragment is detached, so this is read only once it is attached.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory(
            (requireActivity().application as com.app.tgtg.MainApplication).component,
            super.defaultViewModelProviderFactory,
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The parent is not attached here because the fragment manager adds the returned root
        // itself.
        binding = ManufacturerFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a fragment kept alive without a view, such as on the back stack, does
        // not hold the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null local copy, since onCreateView has just set the field.
        val binding = binding!!
        binding.recyclerView.layoutManager = ManufacturerLayoutManager(this)
        binding.recyclerView.adapter = pagingManufacturerAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count, and never while a load runs or after the last page,
                // so a burst of scroll events does not start repeated loads.
                if (dy <= 0 || vm.isLoading || vm.isLastPage) return
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // With 20 rows, reaching position 18 or 19 triggers the next run, so the last two
                // rows act as look-ahead.
                if (last >= pagingManufacturerAdapter.itemCount - 2) ManufacturerFragmentRunnable(this@ManufacturerFragment, 0).run()
            }
        })
        binding.swipeRefresh.setOnRefreshListener { refreshItems() }

        // Null states and content that was already handled are skipped.
        vm.items.observe(viewLifecycleOwner) { state ->
            state?.getContentIfNotHandled()?.let { ManufacturerFragmentCallback(this, 2).invoke(it) }
        }
        vm.isLoadingState.observe(viewLifecycleOwner) { ManufacturerFragmentCallback(this, 3).invoke(it) }
        // Error content is consumed once. NoInternetError, compared with ==, gets the
        // no-connection state, and any other error gets an ActionItemFour built on lazy loader
        // kind 1.
        vm.error.observe(viewLifecycleOwner) { state ->
            val error = state?.getContentIfNotHandled() ?: return@observe
            binding.swipeRefresh.isRefreshing = false
            pagingManufacturerAdapter.removeLoadingItem()
            ManufacturerFragmentCallback(this, 4).invoke(
                if (error == NoInternetError) ShowNoConnectionState
                else ActionItemFour(ManufacturerFragmentLazyLoader(this, 1))
            )
        }
        (activity as? MainActivity)?.let { main ->
            main.addDisposable(main.uiInsetsState.subscribe { ManufacturerFragmentCallback(this, 1).invoke(it) }, viewLifecycleOwner)
        }
        // The adapter outlives the view, so each view recreation starts by emptying it and loading
        // from the start page.
        refreshItems()
    }

    /**
     * Runs for pull-to-refresh, view creation and after a rating is sent, and hides any error
     * shown before.
     */
    fun refreshItems() {
        binding?.errorView?.visibility = View.GONE
        val count = pagingManufacturerAdapter.itemCount
        // Rows are removed from last to first, so the positions still to be removed stay valid:
        // with 3 rows it removes 2, 1, then 0. An empty adapter skips the loop.
        for (position in count - 1 downTo 0) pagingManufacturerAdapter.removeItem(position)
        vm.page = vm.startPage
        // Without this reset, an earlier end of list would keep the scroll listener from ever
        // loading again.
        vm.isLastPage = false
        ManufacturerFragmentRunnable(this, 0).run()
    }

    override fun openStore(item: Item, context: Context) {
        // The details screen receives only the item id, under the key item_id.
        startActivity(Intent(context, ManufacturerItemDetailsActivity::class.java).putExtra("item_id", item.information.itemId))
    }

    companion object {
        /** Items that can be ordered now are listed first; the others after the sold-out title. */
        fun isItemVisible(fragment: ManufacturerFragment, item: Item): Boolean = ImageLoader.isAvailable(item)

        /**
         * Replaces the list and the loading view with the error view showing action. It does
         * nothing once the view is destroyed or when action is null.
         */
        fun handleAction(fragment: ManufacturerFragment, action: ScreenState?) {
            val binding = fragment.binding ?: return
            action ?: return
            binding.loadingView.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.errorView.show(action)
        }

        /**
         * Reports the visible rows as manufacturer-list impressions. The rows are mapped by
         * position, with null for marker rows, so the indices match the layout manager's
         * positions.
         */
        fun trackImpressions(fragment: ManufacturerFragment) {
            val binding = fragment.binding ?: return
            fragment.impressionHelper.trackItemImpressions(
                fragment.listedItems(),
                null,
                binding.recyclerView.layoutManager as LinearLayoutManager,
                ImpressionSource.MANUFACTURER_LIST,
                ManufacturerFragmentCallback(fragment, 0)
            )
        }
    }

    /** The adapter's rows as items, null for the marker rows, by position. */
    private fun listedItems(): List<Item?> =
        (pagingManufacturerAdapter.pagingItems ?: emptyList<ItemWrapper?>()).map { it?.item }
}
