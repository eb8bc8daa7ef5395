/*
 * Adapter for a carousel of discover cards, keyed by the layout resource each DiscoverRow reports.
 * onCreateViewHolder builds a careers card or a how-does-it-work card for that layout and wraps it
 * in a CardViewHolder. onBindViewHolder hands the row at that position to the card. Card taps and
 * self-removal requests reach the shared rowListener.
 */
package app.discover2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.views.CareersCardView
import app.discover.views.HowDoesItWorkCardView
import functions.ValueConsumer as ItemConsumer
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

class CarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds DiscoverRow objects; getItemViewType and onBindViewHolder both cast to DiscoverRow.
     */
    private val items = ArrayList<Any>()
    var rowListener: ItemConsumer? = null

    /**
     * Matches on exact runtime class, not equality, and returns the first such index or -1.
     */
    fun indexOfType(obj: DiscoverRow): Int {
        items.forEachIndexed { index, recyclerObject ->
            if (recyclerObject.javaClass == obj.javaClass) {
                return index
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder switches on layout ids.
     */
    override fun getItemViewType(position: Int): Int {
        return (items[position] as DiscoverRow).getLayoutFile()
    }

    /**
     * Only these two layouts are supported; any other view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val card = when (viewType) {
            R.layout.discover_careers -> CareersCardView(parent.context
            ) { item ->
                rowListener?.accept(item)
            }
            R.layout.discover_how_does_it_work -> HowDoesItWorkCardView(
                    parent.context
            )
            .also { card ->
                card.setSelfRemovalRunnable {
                    // Passes the card itself, rather than a row item, so the listener can tell
                    // which card asked to be removed.
                    rowListener?.accept(card)
                }
            }
            else -> throw IllegalStateException("Unexpected value: $viewType")
        }
        return CardViewHolder(card)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CardViewHolder
        holder.card.setDiscoverRow(items[position] as DiscoverRow)
    }
}
