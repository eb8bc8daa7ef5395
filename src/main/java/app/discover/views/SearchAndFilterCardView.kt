/*
 * A static discover card that inflates the search-and-filter layout once, spans the list width and
 * wraps its height. Binding a row changes nothing, since no content depends on row data.
 */
package app.discover.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchAndFilterCardBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

class SearchAndFilterCardView(context: Context) : BaseDiscoverCardView(context) {

    init {
        SearchAndFilterCardBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) = Unit
}
