/*
 * Inflates a static location card as a full-width, content-high RecyclerView row; binding ignores
 * the row because nothing on the card depends on its data.
 */
package app.discover.views

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.binding.LocationCardBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

class LocationCardView(context: Context) : BaseDiscoverCardView(context) {
    init {
        val layoutInflater = LayoutInflater.from(context)
        LocationCardBinding.inflate(layoutInflater, this, true)

        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {}
}
