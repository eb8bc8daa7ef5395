/*
 * Base for discover item views that sizes its container to one width shared by every instance.
 * While the companion's itemWidth is still -1, adjustWidth searches for a width and caches it
 * there. Later calls apply that cached value to itemContainer's layout params. The width is chosen
 * so that a whole number of items, from two to six, spans a share of the screen width, and that
 * share grows with screen density.
 */
package app.discover2

import extensions.dpToPx
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.discover.items.FavoriteClickEvent
import app.util.ContextActivity
import kotlin.math.abs

abstract class BaseItemView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Callback for favorite taps; DiscoverItemViewHolder assigns it so that a tap forwards the
     * bound item to the adapter's storeListener.
     */
    var favoriteOnClickLister: (() -> Unit)? = null

    open var item: FavoriteClickEvent? = null

    /**
     * View whose layout width adjustWidth overwrites.
     */
    var itemContainer: View? = null

    /**
     * Copied from DiscoverStoreAdapter on every bind.
     */
    var roundedSoldTodayTest: Boolean? = null

    open fun adjustWidth() {
        val activity = ContextActivity.find(context) as Activity
        val adjustedRoot = itemContainer
        val mDefStandartWidth = 250
        var minWidth = itemWidth
        if (minWidth == -1) {
            val def = mDefStandartWidth.dpToPx()
            val arr = intArrayOf(def, def, def, def, def)
            val screenWidth = Point().apply {
                activity.windowManager.defaultDisplay.getSize(this)
            }.x.toDouble()
            val densityDpi = activity.resources.displayMetrics.densityDpi
            // The target row width scales the screen width: up to 360 dpi by 1.25, 361 to 419 dpi
            // by 1.35, and 420 dpi or more by 1.4. For example, a 1080 px screen at 420 dpi aims
            // for 1512 px.
            val target = screenWidth * when {
                densityDpi <= 360 -> 1.25
                densityDpi < 420 -> 1.35
                else -> 1.4
            }
            // Nudge each candidate width by one pixel per pass until a row of 2..6 such items spans the target width
            search@ while (true) {
                // Two items per row are checked first in each pass, and the first count whose row
                // comes within 5 px wins. For example, starting at 656 px with a 1512 target, the
                // two-item width grows to 754 px (1508, within 5) after 98 passes, before three
                // items (about 505 px) or four items (about 378 px) shrink into range.
                for (itemsPerRow in 2..6) {
                    val index = itemsPerRow - 2
                    val rowWidth = arr[index].toDouble() * itemsPerRow
                    if (abs(rowWidth - target) < 5.0) {
                        minWidth = arr[index]
                        itemWidth = minWidth
                        break@search
                    }
                    if (rowWidth < target) {
                        arr[index]++
                    } else {
                        arr[index]--
                    }
                }
            }
        }

        // itemContainer must be assigned before this runs, or the !! throws.
        val root = adjustedRoot!!
        root.layoutParams = root.layoutParams.apply {
            width = minWidth
        }
    }

    companion object {
        /**
         * Static and shared by all instances; -1 means not computed, so once it is set, later
         * adjustWidth calls skip the search.
         */
        @JvmField
        var itemWidth: Int = -1
    }
}
