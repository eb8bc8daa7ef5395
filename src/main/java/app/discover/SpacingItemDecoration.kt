/*
 * Adds a fixed gap under every row of the list it decorates, the last row included; the gap is the
 * discover_row_spacing dimension in pixels.
 */
package app.discover

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/** Puts the Discover row spacing below every row. */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.discover_row_spacing)
    }
}
