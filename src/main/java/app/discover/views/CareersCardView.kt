/*
 * Inflates the careers layout into itself and fills the title and description from the
 * CareersRow's bucket on each bind. It installs two CareersCardClickHandler instances, kind 0 on
 * the whole card and kind 1 on the close button.
 */
package app.discover.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.CareersRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import extensions.setOnClick

/**
 * Card for a CareersRow: a tap opens the careers page, the close button dismisses the card and hands its row to
 * [rowCallback].
 */
class CareersCardView(context: Context, val rowCallback: (DiscoverRow) -> Unit) : BaseDiscoverCardView(context) {
    /**
     * This is set only by setDiscoverRow, so reading it before the first careers row is bound
     * throws.
     */
    internal lateinit var discoverRow: DiscoverRow
    private val view = LayoutInflater.from(context).inflate(R.layout.discover_careers, this, true)

    init {
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Any other row type is ignored, and the card keeps its previous content and listeners.
        if (discoverRow !is CareersRow) return
        this.discoverRow = discoverRow
        view.findViewById<TextView>(R.id.title).text = discoverRow.bucket.title
        view.findViewById<TextView>(R.id.description).text = discoverRow.bucket.description
        setOnClick(CareersCardClickHandler(this, 0))
        view.findViewById<View>(R.id.closeBtn).setOnClick(CareersCardClickHandler(this, 1))
    }
}
