/*
 * A Browse fragment that shows stores on a map. It observes the activity's BrowseViewModel items,
 * groups them into one labelled marker and one card per store, and opens a store preview sheet
 * when either is tapped. The overlay draws the search radius and redoes its circle whenever the
 * camera settles. Each fetch asks for page one at the saved radius.
 */
package app.map

import app.db.orders.AppSettings2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.browse.BaseFragment
import app.browse.map.StoreItemAdapter
import app.map.item.SubItemActionListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.orders.MapRepository
import app.map.bubble.MarkerBubble
import app.navigation.Destination
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.map.BrowseMapOverlay
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.activities.storeview.StorePreviewViewModel
import com.google.android.gms.maps.model.LatLng
import extensions.toLatLng
import maps.PlainMapView
import zenmelix.ZenmeLixSheet

/**
 * The map page of Browse: per-store offer-count markers, the search radius, and store cards under it.
 */
class FragmentBrowseMap : BaseFragment(), SubItemActionListener {
    /**
     * Activity-scoped, so items fetched earlier outlive a rebuilt view, which lets onViewCreated
     * skip a reload.
     */
    private val browseViewModel: BrowseViewModel by activityViewModels()
    /**
     * Null until onViewCreated; showMarkers and showSearchArea skip their map work while it is
     * null.
     */
    private var map: PlainMapView? = null
    private var overlay: BrowseMapOverlay? = null
    private val storeCards = StoreItemAdapter(this)

    override fun getScreen(): Destination = Destination.BROWSE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_browse_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val map = view.findViewById<PlainMapView>(R.id.browseMap).also { map = it }
        overlay = view.findViewById<BrowseMapOverlay>(R.id.browseMapOverlay).apply {
            setMap(map)
            visible = true
            // Each time the map settles the circle is worked out again from what it shows.
            map.setOnCameraIdleListener(this::updateCircle)
        }
        view.findViewById<RecyclerView>(R.id.browseStoreCards).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = storeCards
        }
        // Each new item list redraws every marker and card, then marks fetching as done.
        browseViewModel.items.observe(viewLifecycleOwner) { items ->
            showMarkers(items.orEmpty())
            browseViewModel.isFetching = false
        }
        showSearchArea()
        // Fetch only when nothing is loaded yet or hasMoved is true; otherwise the stored items
        // redraw through the observer.
        if (browseViewModel.items.value == null || browseViewModel.hasMoved()) reload(true)
    }

    /** Fetches the stores again; unless [keepCamera] the map shows the search area again first. */
    fun reload(keepCamera: Boolean) {
        // With keepCamera true the camera stays where the user left it; both paths fetch page one
        // at the selected radius.
        if (!keepCamera) showSearchArea()
        browseViewModel.fetchItems(AppSettings2.selectedRadius(), FIRST_PAGE, FIRST_PAGE)
    }

    private fun showSearchArea() {
        // Recentres on the repository's search origin at ZOOM and sizes the circle to the saved
        // radius.
        val here = MapRepository.get(requireContext()).searchOrigin()
        overlay?.setRadius(AppSettings2.selectedRadius())
        map?.moveCamera(LatLng(here.latitude, here.longitude), ZOOM)
    }

    fun onFiltersChanged() = reload(true)

    private fun showMarkers(items: List<Item>) {
        val map = map ?: return
        // Old markers go first, so stores that dropped out of the list disappear.
        map.clear()
        // Items A1 and A2 of store A plus B1 of store B give two groups, so two markers and two
        // cards.
        val stores = items.groupBy { it.store.storeId }.values
        storeCards.items.value.apply { clear(); addAll(stores) }
        storeCards.notifyDataSetChanged()
        stores.forEach { storeItems ->
            val bubble = MarkerBubble(requireContext())
            // The label sums itemsAvailable over the store's items: counts 3 and 2 give "Name ·
            // 5".
            val available = storeItems.sumOf { it.itemsAvailable }
            bubble.textView.text = "${storeItems.first().store.storeName} · $available"
            bubble.container.contentDescription = storeItems.first().store.storeName
            bubble.container.setOnClickListener { openStorePreview(storeItems.first().store.storeId) }
            map.addMarker(storeItems.first().store.storeLocation.latLngInfo.toLatLng(), bubble.container)
        }
    }

    override fun onStoreSelected(items: List<Item>) = openStorePreview(items.first().store.storeId)

    private fun openStorePreview(storeId: String?) {
        ZenmeLixSheet().apply {
            arguments = bundleOf(StorePreviewViewModel.STORE_ID to storeId, StorePreviewViewModel.OPENED_FROM to storeId)
        }.show(childFragmentManager, STORE_PREVIEW_TAG)
    }

    companion object {
        const val STORE_PREVIEW_TAG = "ZenmeLixSheet"
        const val FIRST_PAGE = 1
        const val ZOOM = 11f
    }
}
