package app.map.item

import app.db.orders.AppSettings2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.browse.BaseFragment
import app.browse2.BrowseItem
import app.navigation.Destination
import browselist.BrowseListController
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch
import navigation.WebPageDialog
import com.app.tgtg.activities.main.fragments.browse.ui.BrowseLinearLayoutManager
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel

/** The list page of Browse: the offers around the user, as the current filters select them. */
class FragmentBrowseList : BaseFragment(), BrowseListController {
    private val browseViewModel: BrowseViewModel by activityViewModels()
    private val adapter = RowsAdapter()
    private var emptyView: View? = null
    override var awaitingLayout = false

    override fun getScreen(): Destination = Destination.BROWSE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_browse_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.browseList)
        list.layoutManager = BrowseLinearLayoutManager(requireContext(), this)
        list.adapter = adapter
        emptyView = view.findViewById(R.id.browseEmpty)
        browseViewModel.items.observe(viewLifecycleOwner) { items ->
            showRows(items)
            emptyView?.visibility = if (items.isNullOrEmpty()) View.VISIBLE else View.GONE
            awaitingLayout = true
            browseViewModel.lastFetchTime = System.currentTimeMillis()
        }
        // A heart saved here or elsewhere redraws the rows.
        viewLifecycleOwner.lifecycleScope.launch { browseViewModel.favorites.favoriteIds.collect { showRows(browseViewModel.items.value) } }
        if (browseViewModel.items.value == null || browseViewModel.isCacheStale()) reload()
    }

    /** The rows of [items], their hearts as the shared favourites hold them. */
    private fun showRows(items: List<Item>?) {
        adapter.rows = BrowseViewModel.toItemViewModels(browseViewModel, items?.map { it.copy(favorite = browseViewModel.favorites.isFavorite(it.information.itemId)) })
        adapter.notifyDataSetChanged()
    }

    /** The new rows are on screen: the pending refresh is done. */
    override fun onItemsLaidOut() {
        browseViewModel.isRefreshPending = false
    }

    fun reload() {
        browseViewModel.fetchItems(AppSettings2.selectedRadius(), FIRST_PAGE, FIRST_PAGE)
    }

    fun onFiltersChanged() = reload()

    private fun openItem(row: BrowseItem) {
        val item = row.item ?: return
        WebPageDialog.openItem(requireContext(), item.information.itemId, null, "browse")
    }

    private inner class RowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<BrowseItem> = emptyList()

        override fun getItemCount(): Int = rows.size

        override fun getItemViewType(position: Int): Int = rows[position].getType()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            rows.first { it.getType() == viewType }.createViewHolder(parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            row.bindViewHolder(holder, emptyList())
            holder.itemView.setOnClickListener { openItem(row) }
        }
    }

    companion object {
        const val FIRST_PAGE = 1
    }
}
