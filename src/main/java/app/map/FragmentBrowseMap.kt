package app.map

import app.db.orders.AppSettings2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.browse.BaseFragment
import app.browse.map.StoreItemAdapter
import app.map.item.SubItemActionListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.map.bubble.MarkerBubble
import app.navigation.Destination
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.activities.storeview.StorePreviewViewModel
import zenmelix.ZenmeLixSheet

/**
 * The map page of Browse. The Play services map cannot draw here (it needs the Play services
 * app), so this page stands in for it: one marker bubble per store, nearest first, showing how
 * many offers the store has left.
 */
class FragmentBrowseMap : BaseFragment(), SubItemActionListener {
    private val browseViewModel: BrowseViewModel by activityViewModels()
    private var pins: LinearLayout? = null
    private val storeCards = StoreItemAdapter(this)

    override fun getScreen(): Destination = Destination.BROWSE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_browse_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pins = view.findViewById(R.id.browseMapPins)
        view.findViewById<RecyclerView>(R.id.browseStoreCards).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = storeCards
        }
        browseViewModel.items.observe(viewLifecycleOwner) { items ->
            showMarkers(items.orEmpty())
            browseViewModel.isFetching = false
        }
        if (browseViewModel.items.value == null) reload(false)
    }

    /** Fetches the stores again; [keepCamera] keeps the shown area (the stand-in has no camera). */
    fun reload(keepCamera: Boolean) {
        browseViewModel.fetchItems(AppSettings2.selectedRadius(), FIRST_PAGE, FIRST_PAGE)
    }

    fun onFiltersChanged() = reload(true)

    private fun showMarkers(items: List<Item>) {
        val container = pins ?: return
        container.removeAllViews()
        val stores = items.groupBy { it.store.storeId }.values
        // Under the map, one card per store.
        storeCards.items.value.apply { clear(); addAll(stores) }
        storeCards.notifyDataSetChanged()
        stores.forEach { storeItems ->
            val bubble = MarkerBubble(requireContext())
            val available = storeItems.sumOf { it.itemsAvailable }
            bubble.textView.text = "${storeItems.first().store.storeName} · $available"
            bubble.container.contentDescription = storeItems.first().store.storeName
            bubble.container.setOnClickListener { openStorePreview(storeItems.first().store.storeId) }
            container.addView(bubble.container)
        }
    }

    override fun onStoreSelected(items: List<Item>) = openStorePreview(items.first().store.storeId)

    /** A tapped marker or store card opens the store's preview sheet. */
    private fun openStorePreview(storeId: String?) {
        ZenmeLixSheet().apply {
            arguments = bundleOf(StorePreviewViewModel.STORE_ID to storeId, StorePreviewViewModel.OPENED_FROM to storeId)
        }.show(childFragmentManager, STORE_PREVIEW_TAG)
    }

    companion object {
        const val STORE_PREVIEW_TAG = "ZenmeLixSheet"
        const val FIRST_PAGE = 1
    }
}
