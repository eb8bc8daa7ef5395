/*
 * Reports item impressions from a scrolling list. Each pass reads the fully visible positions from
 * the layout manager and emits an event for each item not yet reported under that source. The
 * reported map keeps item ids per source across calls, so an item scrolled away and back is not
 * reported again until reset clears that source.
 */
package impressions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.Item

/**
 * Builds impression events for items and reports each item once per source while it is fully
 * visible in a list.
 */
class ImpressionHelper {
    private val reported = mutableMapOf<ImpressionSource, MutableSet<String>>()

    fun createImpressionEvent(item: Item, source: ImpressionSource, widgetId: String? = null): ImpressionEvent =
        ImpressionEvent(
            itemId = item.information.itemId,
            storeId = item.store.store_id,
            source = source,
            widgetId = widgetId,
            timestamp = System.currentTimeMillis(),
        )

    fun trackItemImpressions(
        items: List<*>,
        widgetId: String?,
        layoutManager: LinearLayoutManager,
        source: ImpressionSource,
        onImpression: (ImpressionEvent) -> Unit,
    ) {
        // Only completely visible rows count; a partly shown row is picked up on a later pass.
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return
        val seen = reported.getOrPut(source) { mutableSetOf() }
        // The range is clamped to the list's last index: for example, first 2 and last 7 with five
        // items walks positions 2 to 4.
        for (position in first..minOf(last, items.lastIndex)) {
            // Rows that are not Items, such as marker rows, are skipped and never recorded.
            val item = items[position] as? Item ?: continue
            val itemId = item.information.itemId
            // add returns false for an id already in the set, which limits each item to one event
            // per source.
            if (seen.add(itemId)) {
                onImpression(createImpressionEvent(item, source, widgetId))
            }
        }
    }

    fun logImpressions(
        items: List<*>,
        widgetId: String?,
        layoutManager: LinearLayoutManager,
        source: ImpressionSource,
        onImpression: (ImpressionEvent) -> Unit,
    ) = trackItemImpressions(items, widgetId, layoutManager, source, onImpression)

    /** Forgets what was reported for [source], e.g. after the list was reloaded. */
    fun reset(source: ImpressionSource) {
        reported.remove(source)
    }
}
