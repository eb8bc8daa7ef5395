package app.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import app.browse.BaseFragment
import app.map.bubble.MarkerBubble
import app.navigation.Destination
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.response.Item
import repository.FavoritesRepository

/**
 * The map page of Browse. The Play services map cannot draw here (it needs the Play services
 * app), so this page stands in for it: one marker bubble per store, nearest first, showing how
 * many offers the store has left.
 */
class FragmentBrowseMap : BaseFragment() {
    private val browseViewModel: BrowseViewModel by activityViewModels()
    private var pins: LinearLayout? = null

    /** Runs when a store's marker is tapped, with that store's items. */
    var onStoreSelected: ((List<Item>) -> Unit)? = null

    override fun getScreen(): Destination = Destination.BROWSE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_browse_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pins = view.findViewById(R.id.browseMapPins)
        browseViewModel.items.observe(viewLifecycleOwner) { items ->
            showMarkers(items.orEmpty())
            browseViewModel.isFetching = false
        }
        if (browseViewModel.items.value == null) reload(false)
    }

    /** Fetches the stores again; [keepCamera] keeps the shown area (the stand-in has no camera). */
    fun reload(keepCamera: Boolean) {
        browseViewModel.fetchItems(FavoritesRepository.SEARCH_RADIUS_KM, FIRST_PAGE, FIRST_PAGE)
    }

    fun onFiltersChanged() = reload(true)

    private fun showMarkers(items: List<Item>) {
        val container = pins ?: return
        container.removeAllViews()
        items.groupBy { it.store.storeId }.values.forEach { storeItems ->
            val bubble = MarkerBubble(requireContext())
            val available = storeItems.sumOf { it.itemsAvailable }
            bubble.textView.text = "${storeItems.first().store.storeName} · $available"
            bubble.container.contentDescription = storeItems.first().store.storeName
            bubble.container.setOnClickListener { onStoreSelected?.invoke(storeItems) }
            container.addView(bubble.container)
        }
    }

    companion object {
        const val FIRST_PAGE = 1
    }
}
